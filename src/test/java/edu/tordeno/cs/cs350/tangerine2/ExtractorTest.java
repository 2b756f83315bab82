/*
 * Checks that Extractor.markPersonalNames wraps a titled name, honorific included, in PER tags,
 * leaves the rest of the NER block unchanged, and returns null for null.
 */
package edu.tordeno.cs.cs350.tangerine2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ExtractorTest {

    @Test
    void markPersonalNamesTagsTheNamesAndPassesNullThrough() {
        assertEquals("<NER>This study was supported by a grant to <PER>Dr. Donald Hughes</PER>"
                + " from the Office of Naval Research.</NER>",
                Extractor.markPersonalNames("<NER>This study was supported by a grant to Dr. Donald Hughes"
                + " from the Office of Naval Research.</NER>"));
        assertNull(Extractor.markPersonalNames(null));
    }
}
