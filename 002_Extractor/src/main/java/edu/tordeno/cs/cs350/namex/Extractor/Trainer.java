package edu.tordeno.cs.cs350.namex.Extractor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import weka.core.Instances;

public class Trainer {
	private LearningMachine theBrain;
	
	public Trainer() {
		theBrain = new LearningMachine();
	}
	
	public LearningMachine getLearningMachine()
	{
		return theBrain;
	}
	
	public void prepareTrainingMaterials()
	{
	}
	
	public void train() {
		
	}
	
	public void loadTrainingFile(String filePath) throws FileNotFoundException, IOException
	{
		BufferedReader fileInput = new BufferedReader(new FileReader(filePath));
		Instances trainingSet = new Instances(fileInput);
	}
	
	public void loadTrainingText(String[] attributes)
	{
		
	}
}
