/*
 * Reads Weka ARFF data and trains a LearningMachine on it. loadTrainingFile must run first,
 * because it creates the Instances that every other method uses. prepareTrainingMaterials marks
 * NAME_0 as the class attribute and should run before train.
 */
package edu.tordeno.cs.cs350.namex.Extractor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;

public class Trainer {
	private LearningMachine theBrain;
	private Instances trainingSet;
	
	public Trainer() {
		theBrain = new LearningMachine();
	}
	
	public LearningMachine getLearningMachine()
	{
		return theBrain;
	}
	
	public void prepareTrainingMaterials()
	{
		trainingSet.setClass(trainingSet.attribute("NAME_0"));
	}
	
	public void train() throws Exception {
		theBrain.buildClassifier(trainingSet);
	}
	
	public void loadTrainingFile(String filePath) throws FileNotFoundException, IOException
	{
		BufferedReader fileInput = new BufferedReader(new FileReader(filePath));
		trainingSet = new Instances(fileInput);
	}
	
	public void loadTrainingText(String[] attributes)
	{
		Instance row = new DenseInstance(trainingSet.numAttributes());
		row.setDataset(trainingSet);
		// Values are set by position, so the array must follow the dataset's attribute order and
		// hold at most numAttributes entries.
		for (int i = 0; i < attributes.length; i++) {
			row.setValue(i, attributes[i]);
		}
		trainingSet.add(row);
	}
}
