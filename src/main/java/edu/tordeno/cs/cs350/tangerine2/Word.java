package edu.tordeno.cs.cs350.tangerine2;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import edu.tordeno.cs.cs350.tangerine2.Attributes.Gazetter;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Lexical;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Name;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Parameter;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Pos;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Value;

/**
 * A word's hash uses its text alone, while equality also compares every attribute, so equal words
 * always hash alike.
 */
class Word implements Cloneable {

	final private String theWord;
	private Map<Parameter, Value> attributes;

	/**
	 * Creates a word with a value stored internally in theWord. Attributes are
	 * set to their defaults (OTHER for LEXICAL and POS, FALSE otherwise).
	 * 
	 * @param w
	 *            The word in string format
	 */
	public Word(String w) {
		// Every Parameter gets a default below, so attributes.get never returns null.
		attributes = new EnumMap<Parameter, Value>(Parameter.class);
		
		for (Parameter p : Parameter.values()) {
			if (p.equals(Parameter.LEXICAL)) {
				attributes.put(p, Lexical.OTHER);
			} else if (p.equals(Parameter.NAME)) {
				attributes.put(p, Name.FALSE);
			} else if (p.equals(Parameter.POS)) {
				attributes.put(p, Pos.OTHER);
			} else {
				// Every parameter other than LEXICAL, NAME and POS holds a Gazetter flag; both
				// setAttribute methods split it the same way.
				attributes.put(p, Gazetter.FALSE);
			}
		}

		theWord = w;
	}

	/**
	 * Set an attribute from a String.
	 * 
	 * @param parameter
	 *            Must be an enum from Attributes.Parameter
	 * @param value
	 *            Must be within the enum type for the specified parameter
	 */
	public void setAttribute(String parameter, String value) {
		// Both strings are upper-cased to match the enum constant names; a null argument throws
		// here, before the try.
		parameter = parameter.toUpperCase();
		value = value.toUpperCase();

		Parameter p;
		Value v;

		// An unknown parameter, or a value outside its parameter's enum, leaves the attribute
		// unchanged with no error.
		try {
			p = Parameter.valueOf(parameter);
			switch (p) {
			case NAME:
				v = Name.valueOf(value);
				break;
			case LEXICAL:
				v = Lexical.valueOf(value);
				break;
			case POS:
				v = Pos.valueOf(value);
				break;
			default:
				v = Gazetter.valueOf(value);
			}
		} catch (Exception e) {
			return;
		}

		attributes.put(p, v);
	}

	/**
	 * Set an attribute using enums directly.
	 * 
	 * @param parameter
	 *            Must be an enum from Attributes.Parameter
	 * @param value
	 *            Must be within the enum type for the specified parameter
	 */
	public void setAttribute(Parameter parameter, Value value) {
		/* Make sure that Value matches Parameter */
		boolean valid = false;
		// A value of the wrong enum class is dropped silently; a null value throws at getClass.
		switch (parameter) {
		case NAME:
			if (value.getClass().equals(Name.class))
				valid = true;
			break;
		case LEXICAL:
			if (value.getClass().equals(Lexical.class))
				valid = true;
			break;
		case POS:
			if (value.getClass().equals(Pos.class))
				valid = true;
			break;
		default:
			if (value.getClass().equals(Gazetter.class))
				valid = true;
			break;
		}

		if (!valid)
			return;

		attributes.put(parameter, value);

	}

	public String getWord() {
		return theWord;
	}

	/**
	 * Get the value of one of the attributes.
	 * 
	 * @param parameter
	 *            Must be an enum from Attributes.Parameter
	 * @return the value in all lowercase
	 */
	public String getValue(String parameter) {
		parameter = parameter.toUpperCase();
		Parameter p;

		try {
			p = Parameter.valueOf(parameter);
		} catch (Exception e) {
			return null;
		}

		// Gives the constant name lower-cased, for example "capletter"; an unknown parameter gives
		// null.
		return attributes.get(p).toString().toLowerCase();
	}

	public Value getValue(Parameter parameter) {
		return attributes.get(parameter);
	}
	
	public boolean isName() {
		// BEGINNING, CONTINUE or any other NAME value except FALSE counts as a name.
		if (attributes.get(Parameter.NAME).equals(Name.FALSE)) {
			return false;
		}

		return true;
	}
	
	public Set<String> getParametersAsString() {
		Set<String> toReturn = new HashSet<String>(attributes.size());
		Set<Parameter> keys = new HashSet<Parameter>(attributes.keySet());
		
		for(Parameter k: keys) {
			toReturn.add(k.toString());
		}
		
		return toReturn;
	}
	
	public Set<Parameter> getParameters() {
		// This is the map's own key set, so removing from it removes attributes.
		return attributes.keySet();
	}

	@Override
	public int hashCode() {
		return theWord.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Word))
			return false;

		Word rhs = (Word) other;

		if (!theWord.equals(rhs.theWord))
			return false;
		if (!attributes.equals(rhs.attributes))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "theWord: " + theWord + "\nAttributes: " + attributes.toString();
	}
	
	@Override
	public Word clone() {
		Word toReturn;
		
		try {
			// super.clone copies the field, so both words share one map until it is replaced
			// below.
			toReturn = (Word) super.clone();
		} catch (CloneNotSupportedException e) {
			//Should never occur!
			System.err.println("Clone not supported");
			e.printStackTrace();
			toReturn = new Word("NULL");
		}
		
		// A separate map keeps changes on the clone away from the original; the values are enum
		// constants and can be shared.
		toReturn.attributes = new EnumMap<Parameter, Value>(Parameter.class);
		
		for(Parameter p: attributes.keySet()) {
			toReturn.attributes.put(p, attributes.get(p));
		}
		
		return toReturn;
	}
}
