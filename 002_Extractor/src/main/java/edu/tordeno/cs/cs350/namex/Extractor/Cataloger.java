package edu.tordeno.cs.cs350.namex.Extractor;

import java.util.ArrayList;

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
	
	public void identifyNamesIn(String text) {
	
	}
}
