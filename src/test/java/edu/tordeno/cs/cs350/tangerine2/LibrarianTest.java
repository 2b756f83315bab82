/*
 * Runs Librarian.main with two NER blocks on a swapped standard input. It checks that each block
 * comes back on its own output line with its names wrapped in PER tags.
 */
package edu.tordeno.cs.cs350.tangerine2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class LibrarianTest {

    @Test
    void mainMarksTheNamesOfEachBlockFromStandardInput() throws Exception {
        String input = "<NER>We thank Helen Warren for her help with the evaluation in Section 5.</NER>\n"
                + "<NER>Julia Foster and Victor Kelly are with the Department of Physics, Houston, Texas.</NER>\n";
        // The real streams are saved so the finally block can restore them even if main throws;
        // without that, later tests would read from and write to these buffers.
        InputStream stdIn = System.in;
        PrintStream stdOut = System.out;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            // Autoflush and UTF-8 match the toString("UTF-8") decoding below, so no printed text
            // stays in the buffer.
            System.setOut(new PrintStream(output, true, "UTF-8"));
            Librarian.main(new String[0]);
        } finally {
            System.setIn(stdIn);
            System.setOut(stdOut);
        }
        // Each block ends with the platform line separator, so the expected text is built from
        // System.lineSeparator rather than a fixed newline.
        assertEquals("<NER>We thank <PER>Helen Warren</PER> for her help with the evaluation in Section 5.</NER>"
                + System.lineSeparator()
                + "<NER><PER>Julia Foster</PER> and <PER>Victor Kelly</PER> are with the Department of Physics,"
                + " Houston, Texas.</NER>" + System.lineSeparator(),
                output.toString("UTF-8"));
    }
}
