/*
 * Tests MaterialGenerator.classifyPhrase in two ways. The first test feeds it every window a
 * TextBlock hands out and then checks the lexical, part-of-speech and gazetteer values word by
 * word. The second test builds windows by hand over a token list that holds PER tags, and checks
 * that NAME labels depend on tags seen in earlier calls.
 */
package edu.tordeno.cs.cs350.tangerine2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import edu.tordeno.cs.cs350.tangerine2.Attributes.Gazetter;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Lexical;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Name;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Parameter;
import edu.tordeno.cs.cs350.tangerine2.Attributes.Pos;

class MaterialGeneratorTest {

    @Test
    void classifyPhraseSetsLexicalPosAndGazetteerAttributes() {
        // Tokenizing splits the period off "Dr." and gives each comma and the final period a token
        // of its own, which yields the seventeen positions listed below.
        TextBlock block = new TextBlock("<NER>Thanks to Dr. James Smith, a NASA visit of 2 days in Norfolk, Virginia.</NER>");
        List<Word> phrase;
        // getNextPhrase returns null after the window for the last word, so this loop classifies
        // each word once.
        while ((phrase = block.getNextPhrase()) != null) {
            MaterialGenerator.classifyPhrase(phrase);
        }
        // Thanks to Dr . James Smith , a NASA visit of 2 days in Norfolk , Virginia .
        assertEquals(Lexical.CAPLETTER, block.tokenAt(0).getValue(Parameter.LEXICAL));
        assertEquals(Lexical.OTHER, block.tokenAt(1).getValue(Parameter.LEXICAL));
        assertEquals(Gazetter.TRUE, block.tokenAt(1).getValue(Parameter.KILL));
        assertEquals(Gazetter.TRUE, block.tokenAt(2).getValue(Parameter.HONORIFIC));
        assertEquals(Pos.PERIOD, block.tokenAt(3).getValue(Parameter.POS));
        assertEquals(Gazetter.TRUE, block.tokenAt(4).getValue(Parameter.COMMONF));
        // "James" is expected on the common first-name list but not on the common last-name list,
        // while "Smith" is expected as a common last name.
        assertEquals(Gazetter.FALSE, block.tokenAt(4).getValue(Parameter.COMMONL));
        assertEquals(Gazetter.TRUE, block.tokenAt(5).getValue(Parameter.COMMONL));
        assertEquals(Pos.COMMA, block.tokenAt(6).getValue(Parameter.POS));
        assertEquals(Lexical.PUNC, block.tokenAt(6).getValue(Parameter.LEXICAL));
        assertEquals(Pos.ARTICLES, block.tokenAt(7).getValue(Parameter.POS));
        assertEquals(Lexical.CAPWORD, block.tokenAt(8).getValue(Parameter.LEXICAL));
        // Index 11 is the token "2".
        assertEquals(Lexical.NUMBER, block.tokenAt(11).getValue(Parameter.LEXICAL));
        assertEquals(Gazetter.TRUE, block.tokenAt(14).getValue(Parameter.CITY));
        assertEquals(Gazetter.TRUE, block.tokenAt(16).getValue(Parameter.STATE));
        // "Virginia" is expected to count as a state only, while "Norfolk" at index 14 counts as a
        // city.
        assertEquals(Gazetter.FALSE, block.tokenAt(16).getValue(Parameter.CITY));
    }

    @Test
    void classifyPhraseFollowsAPersonTagAcrossWindows() {
        List<Word> phrase = new ArrayList<Word>();
        // Splitting on single spaces keeps each tag as a Word of its own: index 2 is "<PER>",
        // indices 3 and 4 are the name, 5 is "</PER>" and 6 is "here".
        for (String s : "We thank <PER> Alan Turing </PER> here".split(" ")) {
            phrase.add(new Word(s));
        }
        // A window that ends with the tag, then windows classified from their last word
        MaterialGenerator.classifyPhrase(phrase.subList(0, 3));
        // The second argument picks the word to label within the window. The calls must run in
        // this order, because the expected labels depend on the tag met in earlier calls.
        MaterialGenerator.classifyPhrase(phrase.subList(0, 4), 3);
        MaterialGenerator.classifyPhrase(phrase.subList(0, 5), 4);
        MaterialGenerator.classifyPhrase(phrase.subList(0, 7), 6);
        assertEquals(Name.BEGINNING, phrase.get(3).getValue(Parameter.NAME));
        assertEquals(Name.CONTINUE, phrase.get(4).getValue(Parameter.NAME));
        // The closing tag at index 5 is never classified itself, yet "here" after it is expected
        // to be FALSE.
        assertEquals(Name.FALSE, phrase.get(6).getValue(Parameter.NAME));
    }
}
