/*
 * Checks that a Trainer builds a working LearningMachine from two sources of rows. Two all-FALSE
 * rows come from an ARFF file, and two CAPLETTER/BEGINNING rows are added with loadTrainingText.
 * The calls run in the order load, prepareTrainingMaterials, then train. The test then asks the
 * machine to classify one word of each kind.
 */
package edu.tordeno.cs.cs350.namex.Extractor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;

class TrainerTest {

    @Test
    void trainBuildsAMachineFromTheFileAndTheTextRows(@TempDir Path folder) throws Exception {
        // NAME_0 stands between the other attributes, so it is found by name;
        // the BEGINNING rows come from loadTrainingText.
        Path arff = folder.resolve("names.arff");
        // The header fixes the attribute order and each attribute's allowed values; the arrays
        // given to loadTrainingText list their values in this same order.
        Files.writeString(arff, "@relation names\n"
                + "@attribute LEXICAL_0 {OTHER,CAPLETTER}\n"
                + "@attribute NAME_0 {FALSE,BEGINNING}\n"
                + "@attribute COMMONF_0 {FALSE,TRUE}\n"
                + "@data\n"
                + "OTHER,FALSE,FALSE\n"
                + "OTHER,FALSE,FALSE\n");

        Trainer trainer = new Trainer();
        trainer.loadTrainingFile(arff.toString());
        trainer.loadTrainingText(new String[] {"CAPLETTER", "BEGINNING", "TRUE"});
        trainer.loadTrainingText(new String[] {"CAPLETTER", "BEGINNING", "TRUE"});
        trainer.prepareTrainingMaterials();
        trainer.train();

        // The file is read again only to get a header for building test words; index 1 is NAME_0,
        // set by hand because the file marks no class.
        Instances header = new Instances(new FileReader(arff.toFile()));
        header.setClassIndex(1);
        assertEquals("BEGINNING", classify(trainer.getLearningMachine(), header, "CAPLETTER", "TRUE"));
        assertEquals("FALSE", classify(trainer.getLearningMachine(), header, "OTHER", "FALSE"));
    }

    /**
     * Turns the predicted class index back into its label through the header; for example, a
     * prediction of 1.0 gives "BEGINNING".
     */
    private static String classify(LearningMachine machine, Instances header, String lexical, String commonFirst)
            throws Exception {
        // A DenseInstance built from a count starts with every value missing, so NAME_0 stays
        // unset while the word is classified.
        Instance word = new DenseInstance(3);
        word.setDataset(header);
        word.setValue(0, lexical);
        word.setValue(2, commonFirst);
        return header.classAttribute().value((int) machine.classifyInstance(word));
    }
}
