package edu.tordeno.cs.cs350.tangerine2;

import java.io.InputStreamReader;
import java.util.Random;

import weka.classifiers.Evaluation;
import weka.classifiers.functions.SMO;
import weka.classifiers.functions.supportVector.RBFKernel;
import weka.core.Instances;
import weka.core.SerializationHelper;

/**
  * Creates and tests models for various groups of Plain Text files.
  */
class ModelCreator {

  /** The best C value found during the search. */
  private static double C_Best = 0.0;
  /** The best gamma value found during the search. */
  private static double gammaBest = 0.0;
  /** The best cross-validation score found during the search. */
  private static double bestResult = 0.0;
  /** The SMO learning machine. */
  private static SMO learningMachine;
  /** The number of steps per parameter in the grid search. */
  private static int cycles;

  /** Constructor method. */
  public ModelCreator() {
  }

  /**
   * Retrieves the best C for the SMO/SVM machine learning parameter.
   * @return the value for the C which eventually is used
   */
  public double getC() {
    // These static fields keep their values across runs in one JVM. bestResult starts at 0, so if
    // every score is 0, C and gamma stay 0.
    return C_Best;
  }

  /**
   * Retrieves the best Gamma for the SMO/SVM machine learning parameter.
   * @return the value for the Gamma which eventually is used
   */
  public double getGamma() {
    return gammaBest;
  }

  /**
   * Retrieves the best score for the SMO/SVM learning machine.
   * @return the score for the best machine
   */
  public double getScore() {
    return bestResult;
  }

  /**
   * Retrieves the SMO Machine for classification.
   * @return the best SMO machine
   */
  public SMO getMachine() {
    return learningMachine;
  }

  /**
   * Main method to create a Model
   * @param args the args from the command line
   * args[0] = Short Training File
   * args[1] = Training File
   * args[2] = File to Save the model to
   */
  public static void main(final String[] args) {
    // Names of the input and output files
    String trainingFileName;
    String calcFileName;
    String outputFileName;

    // Behavior if there are no arguments
    if (args.length == 0) {
      trainingFileName = "trainingData.txt";
      calcFileName = "shorteraa";
      outputFileName = "src/main/resources/smo.model";
      // Eight steps make 64 cross-validated grid points. Three arguments use 2 steps, which are
      // only the interval endpoints. Any other argument count returns without doing anything.
      cycles = 8;
    } else if (args.length == 3) {
      calcFileName = args[0];
      trainingFileName = args[1];
      outputFileName = args[2];
      cycles = 2;
    } else {
      return;
    }

    try {
      // Necessary options for the SMO machine
      String[] options = new String[4];
      options[0] = "-N";
      options[1] = "0";
      options[2] = "-V";
      options[3] = "-1";

      ClassLoader cLoader = Thread.currentThread().getContextClassLoader();
      // A missing resource makes this fail, and the failure surfaces as the RuntimeException
      // below.
      InputStreamReader shortFile =
        new InputStreamReader(
          cLoader.getResourceAsStream(calcFileName),
          "UTF-8");
      Instances shortTrain =
        new MaterialGenerator().generateInstances(shortFile, true);

      double gamma;
      // These are the current intervals
      double gamma_L = 0.01;
      double gamma_U = 0.1;
      double C;
      double C_L = 8.0;
      double C_U = 15.0;

      learningMachine = new SMO();

      for (int i = 0; i < cycles; i++) {
        // Evenly spaced from the lower to the upper bound. With 2 cycles, gamma is 0.01 and 0.1
        // and C is 8 and 15. With 8 cycles, the steps are 0.09/7 for gamma and 1 for C.
        gamma = gamma_L + i * (gamma_U - gamma_L) / (cycles - 1);

        for (int j = 0; j < cycles; j++) {
          double score;
          C = C_L + j * (C_U - C_L) / (cycles - 1);

          // Create the learning machine
          learningMachine.setOptions(options);
          learningMachine.setKernel(new RBFKernel(shortTrain, 25007, gamma));
          learningMachine.setC(C);
          // Build the training set
          shortTrain.setClass(shortTrain.attribute("NAME_0"));
          learningMachine.buildClassifier(shortTrain);

          // Set up for testing
          Evaluation eval = new Evaluation(shortTrain);
          // Five folds with a fixed seed of 1 make the scores repeatable and comparable across
          // grid points.
          eval.crossValidateModel(
              learningMachine,
              shortTrain,
              5,
              new Random(1));
          score = eval.pctCorrect();

          // Modifying the best values
          if (score > bestResult) {
            bestResult = score;
            C_Best = C;
            gammaBest = gamma;
          }
        }
      }

      // Generate the learning machine
      InputStreamReader trainingFile =
        new InputStreamReader(
          cLoader.getResourceAsStream(trainingFileName),
          "UTF-8");
      Instances trainingSet =
        new MaterialGenerator().generateInstances(trainingFile, true);

      // Create the learning machine
      learningMachine.setOptions(options);
      // The final model is trained on the full training file with the best parameters from the
      // short file.
      learningMachine.setKernel(new RBFKernel(trainingSet, 25007, gammaBest));
      learningMachine.setC(C_Best);
      // Build the training set
      trainingSet.setClass(trainingSet.attribute("NAME_0"));
      learningMachine.buildClassifier(trainingSet);

      SerializationHelper.write(outputFileName, learningMachine);
    } catch (Exception e) {
      throw new RuntimeException("The model was not created", e);
    }
  }
}
