/*
 * Runs the name marker as a filter: main secures enough heap, then processInput splits standard
 * input into blocks ending in </NER> and prints each block marked by one shared
 * IdentificationSkills. Other members wrap one data string used for equality, hashing and
 * printing.
 */
package edu.tordeno.cs.cs350.tangerine2;

import edu.tordeno.cs.JarNeedsHeap;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Scanner;
import java.util.logging.ConsoleHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Pattern;

class Librarian implements Cloneable {

    private String dataFromFile;
    private boolean written = false;
    private IdentificationSkills lookUp;

    public Librarian() {
        dataFromFile = "";
    }

    public Librarian(String data) {
        dataFromFile = data;
    }

    public void setDataFromFile(String data) {
        dataFromFile = data;
    }

    public String getDataFromFile() {
        return dataFromFile;
    }

    @Override
    public boolean equals(Object rhs) {

        if (rhs == null) return false;

        if (!(rhs instanceof Librarian)) return false;

        Librarian Lrhs = (Librarian) rhs;

        if (hashCode() == Lrhs.hashCode()) return true;

        return false;
    }

    @Override
    public int hashCode() {
        // A null string from the one-argument constructor or setter makes this throw
        // NullPointerException.
        return dataFromFile.hashCode();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Librarian aLib;
        try {
            aLib = (Librarian) super.clone();
        } catch (CloneNotSupportedException e) {
            aLib = new Librarian(getDataFromFile());
        }
        return aLib;
    }

    @Override
    public String toString() {
        return dataFromFile;
    }

    public void processInput() throws Exception {
        Scanner reader = new Scanner(new InputStreamReader(System.in,"UTF-8"));
        // Splits after a line ending in </NER>: the delimiter is the single non-word character
        // following it, such as the newline, so each token is one complete block.
        reader.useDelimiter(Pattern.compile("(?<=</NER>$)\\W", Pattern.MULTILINE));
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(System.out,"UTF-8"));
        lookUp = new IdentificationSkills();
        while (reader.hasNext()) {
            String str = reader.next();
            writer.println(lookUp.identifyNamesInTextBlock(new TextBlock(str)));
        }
        reader.close();
        // Closing the writer flushes its buffered output; without it printed results could be
        // lost.
        writer.close();
    }


    private static final Logger LOG = Logger.getLogger(Librarian.class.getName());

    /**
     * Reads text blocks from standard input and writes them with names marked to standard output.
     *
     * @param args - the CLI arguments to handle
     */
    public static void main(String[] args) {

        ConsoleHandler handler = new ConsoleHandler ();
        handler.setFormatter(new SimpleFormatter () );
        LOG.addHandler(handler);

        // When the maximum heap is under 1024 MB and this runs from a jar, the jar is relaunched
        // with 2048 MB and this process exits with the child's code; otherwise execution continues
        // below.
        new JarNeedsHeap(2048,LOG,args);

            Librarian lib = new Librarian();
            if (args.length == 0) {
                try {
                    lib.processInput();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.exit(1);
                }
            }
            // Exit code 2 marks arguments given; exit code 1 above marks a failure while
            // processing.
            if (args.length != 0) {
                System.out.println(
                    "Usage: java -jar Librarian.jar < stdIn > stdOut  " +
                    "\n" +  "Number of arguments: " + args.length);
                System.exit(2);
            }
        }
    }
