package edu.tordeno.cs.cs350.tangerine2;

/**
 * Exposes the facility to mark personal names in a text block.  The logic itself is encapsulated away, to
 * be accessed by the unit testing facility or other classes in the same package.
 */
public class Extractor {
    
    private Extractor() { }
    
    /**
     * Uses a String to generate a TextBlock object and identifies the names in it, tagging them in XML.
     * @param textBlock
     * <br> A "text block" (usually the paragraph of an academic paper) to have names marked in it.
     * @return
     * <br> The text block with its names marked by XML tags, an empty string if processing failed,
     * or null if the input is null.
     */
    public static String markPersonalNames(String textBlock) {
        // Null input comes back as null rather than the failure result, so callers can tell
        // missing input apart from failed processing.
        if (textBlock == null) { return null; }
        
        String marked = "";
        // Any exception, including one from building the TextBlock, is swallowed, and the initial
        // value of marked is returned.
        try {
            IdentificationSkills skills = new IdentificationSkills();
            marked = skills.identifyNamesInTextBlock(new TextBlock(textBlock));
        } catch (Exception e) {
            // any failure yields an empty result
        }
        return marked;
    }
}
