/*
 * Checks that ModelCreator.main, given two data names and an output path, writes a serialized SMO
 * model. It also checks that an unknown first name raises a RuntimeException and leaves no file at
 * the output path.
 */
package edu.tordeno.cs.cs350.tangerine2;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import weka.classifiers.functions.SMO;
import weka.core.SerializationHelper;

class ModelCreatorTest {

    @Test
    void mainWithThreeArgumentsWritesAnSmoModelOrFails(@TempDir Path folder) throws Exception {
        String model = folder.resolve("smo.model").toString();
        ModelCreator.main(new String[] {"shorteraa", "shorteraa", model});
        // Reading the file back with Weka's SerializationHelper proves that a complete SMO object
        // was written.
        assertInstanceOf(SMO.class, SerializationHelper.read(model));

        String missing = folder.resolve("missing.model").toString();
        assertThrows(RuntimeException.class,
                () -> ModelCreator.main(new String[] {"missing", "shorteraa", missing}));
        // A failed load must not leave a partial model file behind.
        assertFalse(Files.exists(Path.of(missing)));
    }
}
