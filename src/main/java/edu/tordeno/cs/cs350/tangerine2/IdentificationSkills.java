/*
 * Loads a trained Weka SMO classifier from the resource smo.model, then labels the middle word of
 * each phrase a TextBlock yields as a name beginning or continuation before the block tags and
 * merges itself.
 */
package edu.tordeno.cs.cs350.tangerine2;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.List;

import weka.classifiers.functions.SMO;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.SerializationHelper;

class IdentificationSkills {

    private final SMO learningMachine;

    public IdentificationSkills() throws Exception {
        ClassLoader cLoader = IdentificationSkills.class.getClassLoader();
        InputStream model = cLoader.getResourceAsStream("smo.model");
        BufferedInputStream input = new BufferedInputStream(model);
        learningMachine = (SMO) SerializationHelper.read(input);
        input.close();
    }

    public String identifyNamesInTextBlock(TextBlock text) throws Exception {
        List<Word> phrase = text.getNextPhrase();
        while (phrase != null) {
            Instance toEval = MaterialGenerator.generateInstance(phrase, false);
            // Each phrase gets its own one-row dataset with the same attributes, and setDataset
            // links the instance back so classAttribute can resolve value indices.
            Instances toClassify = new Instances("ClassifyInst", MaterialGenerator.determineAttributes(true), 0);
            toClassify.add(toEval);
            toClassify.setClassIndex(TextBlock.getShingling());
            toEval.setDataset(toClassify);

            // The prediction is a class-value index, compared with those of BEGINNING and
            // CONTINUE; any other label leaves the word untouched.
            double result = learningMachine.classifyInstance(toEval);
            if (result == toEval.classAttribute().indexOfValue(Attributes.Name.BEGINNING.toString())) {
                // The middle word is the one labelled: a five-word phrase labels index 2.
                phrase.get((phrase.size() / 2)).setAttribute(Attributes.Parameter.NAME, Attributes.Name.BEGINNING);
            } else if (result == toEval.classAttribute().indexOfValue(Attributes.Name.CONTINUE.toString())) {
                phrase.get((phrase.size() / 2)).setAttribute(Attributes.Parameter.NAME, Attributes.Name.CONTINUE);
            }
            phrase = text.getNextPhrase();
        }
        text.ifNameAddTags("PER");
        return text.merge();
    }

    @Override
    public String toString() {
        return learningMachine.toString();
    }

}
