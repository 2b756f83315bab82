/*
 * Checks that a Cataloger given one NER-wrapped sentence through identifyNamesIn lists each
 * personal name as an array of its words, in the order the names appear.
 */
package edu.tordeno.cs.cs350.namex.Extractor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CatalogerTest {

    @Test
    void identifyNamesInListsTheWordsOfEachName() {
        Cataloger cataloger = new Cataloger();
        cataloger.identifyNamesIn("<NER>Julia Foster and Victor Kelly are with the Department of Physics,"
                + " Houston, Texas.</NER>");

        // Exactly two entries are expected, so the place words Houston and Texas must not come out
        // as names.
        assertEquals(2, cataloger.getNameList().size());
        assertArrayEquals(new String[] {"Julia", "Foster"}, cataloger.getNameList().get(0));
        assertArrayEquals(new String[] {"Victor", "Kelly"}, cataloger.getNameList().get(1));
    }
}
