package edu.tordeno.cs.cs350.namex.Extractor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import edu.tordeno.cs.cs350.tangerine2.Extractor;

public class Cataloger {

	// A LearningMachine object, for the Cataloger to use
	private LearningMachine theBrain;
	// An ArrayList for storing the word Arrays successfully identified by the
	// Cataloger
	private ArrayList<String[]> nameList;

	public Cataloger() {
		theBrain = new LearningMachine();
		nameList = new ArrayList<String[]>();
	}

	public Cataloger(LearningMachine lm) {
		theBrain = lm;
		nameList = new ArrayList<String[]>();
	}

	public ArrayList<String[]> getNameList() {
		return nameList;
	}

	public LearningMachine getLearningMachine() {
		return theBrain;
	}
	
	/**
	 * Each <PER>...</PER> span in the marked text is added as one array of its
	 * whitespace-separated words. Repeated calls keep appending to the same list.
	 */
	public void identifyNamesIn(String text) {
		// The reluctant .*? stops at the first closing tag, so two names in a row become two
		// separate entries.
		Matcher name = Pattern.compile("<PER>(.*?)</PER>").matcher(Extractor.markPersonalNames(text));
		while (name.find()) {
			nameList.add(name.group(1).trim().split("\\s+"));
		}
	}
}
