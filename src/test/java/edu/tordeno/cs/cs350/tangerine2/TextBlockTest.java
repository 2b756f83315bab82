/*
 * Tests TextBlock. It splits NER-wrapped text into Word tokens and gives each token a NAME value
 * drawn from its PER tags. ifNameAddTags puts tags back around marked names, and merge rebuilds
 * the text. getNextPhrase hands out fixed-width windows centred on each word in turn until reset.
 */
package edu.tordeno.cs.cs350.tangerine2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import edu.tordeno.cs.cs350.tangerine2.Attributes.Name;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Parameter;

class TextBlockTest {

    private static Object nameOf(TextBlock block, int index) {
        return block.tokenAt(index).getValue(Parameter.NAME);
    }

    @Test
    void taggedNamesBecomeBeginningAndContinueAndMergeBack() {
        String text = "<NER>We thank <PER>Dr. John Smith</PER> and <PER>Mary</PER> of Norfolk.</NER>";
        TextBlock block = new TextBlock(text);

        // We thank Dr . John Smith and Mary of Norfolk .
        assertEquals(11, block.size());
        assertEquals(Name.FALSE, nameOf(block, 1));
        assertEquals(Name.BEGINNING, nameOf(block, 2));
        assertEquals(Name.CONTINUE, nameOf(block, 3));
        // Each later word of a tagged name is CONTINUE, so "Smith" at index 5 continues the name
        // begun by "Dr" at index 2.
        assertEquals(Name.CONTINUE, nameOf(block, 5));
        assertEquals(Name.FALSE, nameOf(block, 6));
        assertEquals(Name.BEGINNING, nameOf(block, 7));

        block.ifNameAddTags("PER");
        // Adding tags back from the NAME values and merging must reproduce the input exactly,
        // spacing and punctuation included.
        assertEquals(text, block.merge());

        String outside = "Note: <NER>We thank the reviewers.</NER> (end)";
        // Text outside the NER tags has to survive merge unchanged, even when no tag is added.
        assertEquals(outside, new TextBlock(outside).merge());
    }

    @Test
    void ifNameAddTagsSurroundsMarkedNames() {
        TextBlock block = new TextBlock("<NER>Written by Alan Turing and Mary in 1950.</NER>");
        // The labels are set by hand here: BEGINNING opens a tag, CONTINUE extends it, and the tag
        // closes before the next word that is not part of a name.
        block.tokenAt(2).setAttribute(Parameter.NAME, Name.BEGINNING);
        block.tokenAt(3).setAttribute(Parameter.NAME, Name.CONTINUE);
        block.tokenAt(5).setAttribute(Parameter.NAME, Name.BEGINNING);

        block.ifNameAddTags("PER");
        assertEquals("<NER>Written by <PER>Alan Turing</PER> and <PER>Mary</PER> in 1950.</NER>",
                block.merge());
    }

    @Test
    void phrasesArePaddedWindowsCenteredOnEachWord() {
        TextBlock block = new TextBlock("<NER>One two three</NER>");
        // getShingling gives the number of words on each side of the centre, so a window holds
        // twice that plus one.
        int middle = TextBlock.getShingling();

        List<Word> first = block.getNextPhrase();
        assertEquals(2 * middle + 1, first.size());
        // Positions before the first word are filled with empty-string words, so every window
        // keeps the same width.
        assertEquals("", first.get(middle - 1).getWord());
        assertEquals("One", first.get(middle).getWord());
        assertEquals("two", first.get(middle + 1).getWord());
        assertEquals("two", block.getNextPhrase().get(middle).getWord());
        assertEquals("three", block.getNextPhrase().get(middle).getWord());
        assertNull(block.getNextPhrase());

        // reset rewinds the cursor, so windows start again at the first word after null has been
        // returned.
        block.reset();
        assertEquals("One", block.getNextPhrase().get(middle).getWord());
    }
}
