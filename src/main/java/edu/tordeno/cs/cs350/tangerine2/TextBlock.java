package edu.tordeno.cs.cs350.tangerine2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import edu.tordeno.cs.cs350.tangerine2.Attributes.Lexical;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Name;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Parameter;

/**
 * Stores a single block of text. This could potentially be a line or a sentence
 * depending on the input args.
 *
 */
class TextBlock implements Cloneable {

	/**
	 * tokens is a list of Word, which could be words or tags. original holds
	 * the split pieces of the input block (including whitespace) with the NER
	 * tags removed. merge() combines both back into a single string.
	 */
	private List<Word> tokens;
	private List<String> original;
	/**
	 * counter is the index of the token at the centre of the next phrase.
	 */
	int counter = 0;
	boolean NERtagged = false;
	/**
	 * These are positions in original, used by merge to put the NER tags back.
	 */
	int openingTagIndex, closingTagIndex;
	/**
	 * This is the window radius, so each phrase is 2*5+1 = 11 words.
	 */
	private static final int shingling = 5;
	
	/**
	 * Creates a new TextBlock from a string, which should be in XML format.
	 * 
	 * Example string: " hello &lt;PER&gt;John&lt;/PER&gt; "
	 * Here, John will be converted into a word with its NAME attribute set to
	 * BEGINNING. Further words inside the same PER tags get NAME set to
	 * CONTINUE. All other attributes keep their defaults.
	 * 
	 * @param block
	 *            a single line of a sentence to prepare for NER
	 */
	public TextBlock(String block) {
		
		/* Split while retaining the delimiters */
		String[] arr;
		//This contains tags. Prior to the regex splitting, tags can NEVER have spaces inside them (or split) unless they end with a space.
		arr = block.split(String.format("((?<=%1$s)|(?=%1$s))", "(<\\/?[A-Z]{0,3}>)|\\s|(\\W(?<!(<|>|/))(?!>))"));


		
		tokens = new ArrayList<Word>(arr.length);

		/* Now split arr up so that we have nicer tokens */
		boolean tagged = false;
		boolean firstTag = false;
		for (String s : arr) {

			/* You've encountered a <NER> or </NER>! Handle accordingly */
			if (s.matches("</?NER>")) {
				// NER tags never become tokens. merge restores them from original.
				NERtagged = true;
			} else if (s.equals("<PER>")) {
				// PER tags never become tokens either. The word after <PER> gets BEGINNING, and
				// the words after it get CONTINUE until </PER>.
				tagged = true;
				firstTag = true;
			} else if (s.equals("</PER>")) {
				tagged = false;
				firstTag = false;
			} else {

				/* We don't want whitespace considered as its own token */
				if (!s.equals(" ")) {

					Word newWord = new Word(s);

					if (tagged) {
						if (firstTag) {
							newWord.setAttribute(Parameter.NAME, Name.BEGINNING);
							firstTag = false;
						} else {
							newWord.setAttribute(Parameter.NAME,
									Name.CONTINUE);
						}
					}
					tokens.add(newWord);
				}
			}
		}

		// original keeps every piece, including spaces and PER tags. Only the first <NER> and the
		// first </NER> are removed.
		original = new ArrayList<String>(Arrays.asList(arr));

		if (original.contains("<NER>")) {
			openingTagIndex = original.indexOf("<NER>");

			if (openingTagIndex >= 0)
				original.remove(openingTagIndex);

			closingTagIndex = original.indexOf("</NER>");

			if (closingTagIndex >= 0)
				original.remove(closingTagIndex);

		} else {
			// Without NER tags these indexes span the whole list. merge only uses them when
			// NERtagged is set.
			openingTagIndex = 0;
			closingTagIndex = original.size() - 1;
		}
	}

	public Word tokenAt(int index) {
		// Past the end this returns null, but a negative index throws.
		if (index >= tokens.size())
			return null;

		return tokens.get(index);
	}
	
	public List<Word> getNextPhrase() {
		if(counter >= tokens.size())
			return null;
		
		// Each call returns 11 words centred on token counter and then advances by one. It returns
		// null once every token has been a centre.
		int phraseSize = TextBlock.shingling + 1 + TextBlock.shingling;
		ArrayList<Word> toReturn = new ArrayList<Word>();
		// One padding Word fills every padding slot, so changing it changes all of them.
		Word padding = new Word("");
		padding.setAttribute(Parameter.LEXICAL, Lexical.NULL);
		
		// This adds 5 - counter pads while counter is below 5. For example, counter 2 gives 3
		// pads.
		for(int diff = counter - TextBlock.shingling; diff++ < 0;) {
			toReturn.add(padding);
		}
		
		// offset starts where the first real word goes, which is token counter - 5, or token 0 if
		// that would be negative.
		int offset = toReturn.size()-TextBlock.shingling;
		while(toReturn.size() < phraseSize) {
			if(counter + offset < tokens.size()) {
				toReturn.add(tokens.get(counter+offset));
				offset++;
			} else {
				toReturn.add(padding);
			}
		}
		
		counter ++;
		return toReturn;
	}

	/**
	 * Merges original and tokens so that it looks like it was before
	 * detagging/retagging
	 * 
	 * @return String to be written to the file
	 */
	public String merge() {
		// Insert tokens into original at appropriate locations

		StringBuilder toReturn = new StringBuilder();
		Iterator<String> origIter = original.iterator();
		Iterator<Word> tokenIter = tokens.iterator();
		String oString = null;
		Word token = null;

		/* Get first value from each list */
		if (origIter.hasNext())
			oString = origIter.next();
		if (tokenIter.hasNext())
			token = tokenIter.next();

		boolean tagged = false;
		// Both iterators are already exhausted if each list held at most one element.
		boolean complete = (!origIter.hasNext()) && (!tokenIter.hasNext());

		/* In case we're dealing with a line with no tags or anything */
		if (complete) {
			if (oString != null)
				toReturn.append(oString);
			while (origIter.hasNext()) {
				oString = origIter.next();
				toReturn.append(oString);
			}
		}

		while (!complete) {
			// This is evaluated before the current pair is written, so the last pair is still
			// handled once.
			complete = (!origIter.hasNext()) && (!tokenIter.hasNext());

			/* What does our current original string say? */
			if (oString.equals(" ")) {
				/* It's a space. Check tokens */

				if (tagged
						&& token.getValue(Parameter.LEXICAL).equals(Lexical.TAG)) {
					toReturn.append(token.getWord());

					if (tokenIter.hasNext())
						token = tokenIter.next();

					tagged = false;
				} else {
					toReturn.append(oString);


					if (origIter.hasNext())
						oString = origIter.next();
				}
				
			}

			else if (oString.equals(token.getWord())) {
				/* They match! */

				toReturn.append(oString);

				if (origIter.hasNext())
					oString = origIter.next();

				if (tokenIter.hasNext())
					token = tokenIter.next();
			}

			else {
				/* They don't match. Insert a token. */

				toReturn.append(token.getWord());

				if (tokenIter.hasNext())
					token = tokenIter.next();
				
				tagged = !tagged;
			}
			 
		}
		

		/* Save our other tags... if block was originally NER tagged */
		if (NERtagged) { 

			// The opening tag goes back at the character length of the pieces before it. The
			// closing tag goes back at that many characters from the end. Both positions assume
			// those pieces come out unchanged in the merged text.
			toReturn.insert(String.join("", original.subList(0, openingTagIndex)).length(), "<NER>");

			/* Position of the closing tag, counted back from the end in characters */
			int newClosing = closingTagIndex < 0 ? -1 : toReturn.length()
					- String.join("", original.subList(closingTagIndex, original.size())).length();

			if (newClosing >= 0)
				toReturn.insert(newClosing, "</NER>");
			
		}

		return toReturn.toString();
	}

	/**
	 * Resets the phrase counter so that getNextPhrase() starts again from the
	 * first token.
	 */
	public void reset() {
		counter = 0;
	}

	public int size() {
		return tokens.size();
	}

	/**
	 * Surrounds every name in the tokens with the given tag, unless the name
	 * is already next to such a tag. A name runs from a BEGINNING word through
	 * the last CONTINUE word following it.
	 * 
	 * @param tagWithoutBrackets
	 */
	public void ifNameAddTags(String tagWithoutBrackets) {

		/* e for end */
		int e = -1;
		// Scanning right to left, tags are inserted at indexes at or above i, so the indexes still
		// to be scanned do not move.
		int b = -1;

		/* i for iterating! */
		for (int i = tokens.size() - 1; i >= 0; i--) {
			/* If it's the last word of the name, record index and continue */
			if (tokens.get(i).getValue(Parameter.NAME)
					.equals(Name.CONTINUE)) {
				// Moving downward, the first CONTINUE seen is the rightmost one, so e keeps the
				// name's end.
				if (i > e)
					e = i;
			}

			if (tokens.get(i).getValue(Parameter.NAME)
					.equals(Name.BEGINNING)) {
				b = i;

				/*
				 * Deal with one word names. They show up as beginnings
				 */
				if (e == -1)
					e = b;

				/* Search to see if tagged already */
				boolean alreadyExists = false;
				// A neighbour out of range at either end throws, and that counts as not tagged.
				// contains also accepts the closing form of the tag.
				try {
					/* Left side check */
					if (tokens.get(i - 1).getValue(Parameter.LEXICAL)
							.equals(Lexical.TAG)
							&& tokens.get(i - 1).getWord()
									.contains(tagWithoutBrackets))
						alreadyExists = true;
					/* Right side check */
					else if (tokens.get(i + 1).getValue(Parameter.LEXICAL)
							.equals(Lexical.TAG)
							&& tokens.get(i + 1).getWord()
									.contains(tagWithoutBrackets))
						alreadyExists = true;
				} catch (Exception ex) {
					// Tagged already? No!
				}

				/* We've now encountered a matching start and end tag */
				if (!alreadyExists)
					addTag(tagWithoutBrackets, b, e);

				b = -1;
				e = -1;
			}
		}
	}

	/**
	 * @param tagWithoutBrackets
	 * @param beforeThisIndex
	 * @param untilAfterThisIndex
	 * 
	 * @throws IndexOutOfBoundsException
	 *             if an index is outside the list of tokens
	 */
	public void addTag(String tagWithoutBrackets, int beforeThisIndex,
			int untilAfterThisIndex) throws IndexOutOfBoundsException {
		String start = "<" + tagWithoutBrackets + ">";
		String end = "</" + tagWithoutBrackets + ">";

		Word toAdd = new Word(end);
		toAdd.setAttribute(Parameter.LEXICAL, Lexical.TAG);
		// The end tag is inserted first so that beforeThisIndex still points at the right token.
		// Inserting the start tag first would shift the end by one.
		tokens.add(untilAfterThisIndex + 1, toAdd);

		toAdd = new Word(start);
		toAdd.setAttribute(Parameter.LEXICAL, Lexical.TAG);
		tokens.add(beforeThisIndex, toAdd);
	}

	public static int getShingling() {
		return TextBlock.shingling;
	}

	@Override
	public int hashCode() {
		int toReturn = 1;
		for (Word s : tokens) {
			// Only tokens feed the hash. Equal blocks have equal tokens, so this agrees with
			// equals.
			toReturn = 31 * toReturn + s.hashCode();
		}
		return toReturn;
	}

	@Override
	public String toString() {
		StringBuilder origString = new StringBuilder();
		StringBuilder tokenString = new StringBuilder();

		for (String s : original)
			origString.append(s);
		for (Word w : tokens)
			tokenString.append(w.getWord() + ", ");

		/* Replace the last comma with a period */
		if (tokenString.length() >= 2)
			tokenString.replace(tokenString.length() - 2,
					tokenString.length() - 1, ".");

		return "Original: " + origString.toString() + "\n" + "Tokens: "
				+ tokenString.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;
		if (!(other instanceof TextBlock))
			return false;
		TextBlock rhs = (TextBlock) other;
		if (!original.equals(rhs.original))
			return false;
		if (!tokens.equals(rhs.tokens))
			return false;
		return true;
	}

	/**
	 * Gives a copy of the TextBlock with new lists; the words are cloned as
	 * well.
	 */
	@Override
	public TextBlock clone() {
		TextBlock cloned;
		try {
			cloned = (TextBlock) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();

			return null;
		}

		// super.clone copied counter and the flags but shared the lists. New lists and cloned
		// words keep the copy from sharing them, while the strings themselves are shared.
		cloned.original = new ArrayList<String>(original.size());
		cloned.tokens = new ArrayList<Word>(tokens.size());

		/* Copy the lists */
		for (String s : original) {
			cloned.original.add(s);
		}

		for (Word w : tokens) {
			cloned.tokens.add(w.clone());
		}

		return cloned;
	}
}
