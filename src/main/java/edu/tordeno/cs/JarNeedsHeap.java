package edu.tordeno.cs;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public  final class JarNeedsHeap {
    
    /**
     * Relaunches this jar in a child JVM with a larger -Xmx when the current maximum heap is too
     * small; returns normally whenever no relaunch happens.
     */
    public static void checkHeapSize(
           int requiredHeapSizeInMeg,
           Logger logger,
           String[] args) {

        long oneMeg = 1048576L;
        // Converts maxMemory from bytes to whole megabytes, truncating.
        long currentHeapSize = Runtime.getRuntime().maxMemory()/oneMeg;
        // Relaunches only below half the request, so for 2048 a heap of 1024 MB or more runs as
        // is.
        if (currentHeapSize < requiredHeapSizeInMeg/2 ) {
                //
                // Launch the jar file again as a subprocess with
                // a larger heap size.
                //
            try {
                URL jarLocation = JarNeedsHeap.class.getProtectionDomain().
                                getCodeSource().getLocation();
                String pathToJar = jarLocation.toURI().getPath();
                    //
                    // pathToJar does not name a jar file when
                    // running from an IDE; no relaunch in that case.
                    //
                if ( pathToJar.endsWith(".jar") ) {

                    ArrayList<String> command = new ArrayList<String>();
                    // The child runs whichever "java" the PATH finds, not necessarily this JVM.
                    command.add("java");
                    command.add("-Xmx" + requiredHeapSizeInMeg + "m");
                    command.add("-jar");
                    command.add(pathToJar);
                    for (String arg: args) {
                        command.add(arg);
                    }

                    logger.config("Re-launching jar file with "
                                   + "expanded heap size");
                    ProcessBuilder pb = new ProcessBuilder();
                    // The child shares this process's stdin, stdout and stderr, so piped input
                    // reaches it.
                    pb.inheritIO();
                    pb.command(command);
                    try {
                        //
                        // Wait for the subprocess to finish and
                        // exit with its exit code.
                        //
                        Process p = pb.start();
                        p.waitFor();
                        // Exits with the child's exit code, so callers see the child's status.
                        System.exit(p.exitValue());
                    } catch (IOException e) {
                            //
                            // Continue running even if we can't force
                            // the jar subprocess to use a larger heap.
                            //
                        logger.log(Level.WARNING, "Unable to launch jar file "
                                + "with expanded heap size: ", e);
                    } catch (InterruptedException e) {
                        // Falls through, and the program keeps running with the current heap.
                        logger.log(Level.WARNING, "Subprocess interrupted: ", e);
                    }
                } else {
                    pathToJar = "";            
                }
            } catch (URISyntaxException e) {
                logger.log(Level.WARNING, "Problem locating Jar: ", e);
            }
        }
    }

    public JarNeedsHeap (
           int requiredHeapSizeInMeg,
           Logger logger,
           String[] args) {
        checkHeapSize(requiredHeapSizeInMeg,
           logger,
           args);

    }
}
