package edu.tordeno.cs.cs350.tangerine2;

import edu.tordeno.cs.extract.wordlists.WordLists;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.text.WordUtils;

import weka.core.Attribute;
import weka.core.DenseInstance;
import weka.core.Instance;
import weka.core.Instances;

/**
  * Gathers the necessary materials for creating weka instances.
  */
class MaterialGenerator {

  /** The city collection. */
  private static Set<String> cities;
  /** The state collection. */
  private static Set<String> states;
  /** The country collection. */
  private static Set<String> countries;
  /** The Consolidated Place collection. */
  private static Set<String> place;
  /** The Common First Name collection. */
  private static Set<String> commonf;
  /** The Common Last name collection. */
  private static Set<String> commonl;
  /** The DTIC First Name collection. */
  private static Set<String> dticf;
  /** The DTIC Last name collection. */
  private static Set<String> dticl;
  /** The Honorific collection. */
  private static Set<String> honorific;
  /** The Suffix collection. */
  private static Set<String> suffix;
  /** The Prefix collection. */
  private static Set<String> prefix;
  /** The Dictionary collection. */
  private static Set<String> dict;
  /** The Kill collection. */
  private static Set<String> kill;
  /** The Shingle separator.  */
  private static final String SEPARATION_CHAR = "_";

  /**
   * Generates the instances needed to build a svm model.
   *
   * @param inputFile the file which will be run through the classifier
   * @param trainset true for the training set, false for the classification
   * set
   * @return the weka instances containing the material to generate the model
   */
  public Instances generateInstances(
      final InputStreamReader inputFile,
      final boolean trainset) {
    /** The distinct blocks of text classified by the NER tags; */
    ArrayList<TextBlock> theBlocks;

    // Filter the input file into its blocks
    Scanner fileReader = new Scanner(inputFile);
    // With MULTILINE, the lookbehind only matches where </NER> ends a line, and the following
    // non-word character (the newline) is the delimiter that gets consumed. So
    // "<NER>a</NER>\n<NER>b</NER>" yields two blocks, each keeping its own tags.
    Pattern delimiter = Pattern.compile("(?<=</NER>$)\\W", Pattern.MULTILINE);
    fileReader.useDelimiter(delimiter);
    theBlocks = new ArrayList<TextBlock>();

    // Generate the Text Blocks
    while (fileReader.hasNext()) {
      theBlocks.add(new TextBlock(fileReader.next()));
    }
    fileReader.close();

    // Generate the Attribures
    ArrayList<Attribute> theAttributes = determineAttributes(true);
    Instances theInstances;
    if (trainset) {
      theInstances = new Instances("trainingDATA", theAttributes, 1000);
    } else {
      theInstances = new Instances("classifier", theAttributes, 1);
    }

    // Generating the instances
    for (TextBlock aBlock: theBlocks) {
      // The whole block is classified before any instance is built, so every word's attributes are
      // final when it is read. The reset is needed because classification leaves the phrase
      // counter at the end.
      classifyTextBlock(aBlock);
      aBlock.reset();
      // There is one 11-word window per token, centred on that token, so a block of n tokens gives
      // n instances.
      List<Word> phrase = aBlock.getNextPhrase();
      while (phrase != null) {
        theInstances.add(createInstance(phrase, theAttributes));
        phrase = aBlock.getNextPhrase();
      }
    }
    return theInstances;
  }


  /**
   * Generates the instances need to build a svm model.
   *
   * @param text which will be run through the classifier
   * @param trainset true for the training set, false for the classification
   * set
   * @return the weka instances containing the material to generate the model
   */
  public static Instances generateInstances(
      final TextBlock text,
      final boolean trainset) {
    // Generate the Attributes
    ArrayList<Attribute> theAttributes = determineAttributes(true);
    Instances theInstances;
    if (trainset) {
      theInstances = new Instances("trainingDATA", theAttributes, 1);
    } else {
      // getShingling() is an int, so this removes the attribute at index 5 by position, not by
      // name.
      theAttributes.remove(TextBlock.getShingling());
      // The capacity is only a starting size: for example, 20 tokens times 11 gives room for 220.
      theInstances = new Instances("classifier", theAttributes, text.size() * (2 * TextBlock.getShingling() + 1));
    }

    // Classification must come before the windows are read, and reset then puts the counter back
    // to token 0.
    classifyTextBlock(text);
    text.reset();
    List<Word> phrase = text.getNextPhrase();
    while (phrase != null) {
      theInstances.add(generateInstance(phrase, theAttributes, trainset));
      phrase = text.getNextPhrase();
    }

    return theInstances;
  }

  /**
   * Classifies a given string of text to create a SVM Instance.
   *
   * @param text the text which will be transformed into an instance,
   *  should be a phrase from a Word Collection object
   * @param training is true if the instance will be included in the training
   * set, false if it will be used in the classification process
   * @return the weka instance generated for the text
   */
  public static Instance generateInstance(
      final List<Word> text,
      final boolean training) {
    // A fresh attribute list is built on every call, so instances from separate calls share no
    // Attribute objects.
    List<Attribute> att = determineAttributes(true);
    return generateInstance(text, att, training);
  }

  /**
   * Classifies a given string of text for a machine learning implementation.
   *
   * @param text the text which will be transformed into an instance,
   *  should be a phrase from a Word Collection object
   * @param theAttributes the set of machine learning parameters derived from
   * the text analysis
   * @param training is true if the instance will be included in the training
   * set, false if it will be used in the classification process
   * @return the weka instance generated for the text
   */
  public static Instance generateInstance(
      final List<Word> text,
      final List<Attribute> theAttributes,
      final boolean training) {
    // The window is classified in place first, because createInstance only reads attribute values
    // that are already set.
    classifyPhrase(text);
    return createInstance(text, theAttributes);
  }


  /**
   * Creates an instance from for the given text using the given attribute
   * list, assumed to be based on the string.
   *
   * @param phrase - the phrase to be transformed into an instance
   * @param theAttributes - the set of machine learning parameters derived from
   * the text analysis
   * @return the instance generated for the text
   */
  private static Instance createInstance(
      final List<Word> phrase,
      final List<Attribute> theAttributes) {
    int shingling = TextBlock.getShingling();
    double[] dvalue = new double[theAttributes.size()];
    for (int k = 0; k < theAttributes.size(); k++) {
      // Names have the form PARAM_offset, so parameter names must not contain "_". For example,
      // "LEXICAL_-2" reads window index -2 + 5 = 3. Offsets run from -5 to +5, which covers window
      // indexes 0 to 10.
      String[] attributeName = theAttributes.get(k).name().split(SEPARATION_CHAR);
      int wordNumber = Integer.parseInt(attributeName[1]);
      Word aWord = phrase.get(wordNumber + shingling);
      // The lookup uses the upper-cased value under Locale.US, so the declared nominal values must
      // be in that form. Weka returns -1 for a value that is not declared.
      dvalue[k] = theAttributes.get(k).indexOfValue(
          aWord.getValue(attributeName[0]).toUpperCase(Locale.US));
    }
    // The instance has no dataset, so each value takes its meaning only from its position in
    // theAttributes.
    return new DenseInstance(1.0, dvalue);
  }

  /**
   * classifies the Words in a given TextBlock.
   * @param block the TextBlock we wish to classify.
   */
  private static void classifyTextBlock(final TextBlock block) {
    block.reset();
    List<Word> phrase = block.getNextPhrase();
    // Only the first window is classified from index 0.
    int indexInPhrase = 0;
    while (phrase != null) {
      classifyPhrase(phrase, indexInPhrase);
      // Reduces repeat runs through by making sure stuff is only looked at once.
      indexInPhrase = phrase.size() - 1;
      phrase = block.getNextPhrase();
    }
  }

  /**
   * Classifies the elements of a sentence.
   *
   * @param phrase The sentence or sentence fragment we wish to classify.
   */
  public static void classifyPhrase(final List<Word> phrase) {
    classifyPhrase(phrase, 0);
  }

  /**
   * Classifies the elements of a sentence.
   *
   * @param phrase The sentence or sentence fragment we wish to classify.
   * @param startingPosition the index in the phrase where classification starts;
   * the name tags before it still count.
   */
  public static void classifyPhrase(final List<Word> phrase, final int startingPosition) {
    int indexInPhrase = 0;
    boolean nameTag = false;
    Word aWord;
    String aString;
    // Initialize the hashsets.
    // If they are already initialized, the method catches it and deals.
    populateHashSets();

    while (indexInPhrase < phrase.size()) {
      aWord = phrase.get(indexInPhrase);
      aString = aWord.getWord();
      // Case where the word is untagged, move along
      if (aWord.getValue(Attributes.Parameter.LEXICAL).equals(
          Attributes.Lexical.NULL)) {
        indexInPhrase++;
        continue;
      }
      // If we are starting a name, tag the next word as the beginning
      if ("<PER>".equals(aString)) {
        if (indexInPhrase + 1 < phrase.size()) {
          phrase.get(indexInPhrase + 1).setAttribute(
            Attributes.Parameter.NAME, Attributes.Name.BEGINNING);
        }
        nameTag = true;
        indexInPhrase++;
        continue;
      // End the name tag if we are ending a name
      } else if ("</PER>".equals(aString)) {
        nameTag = false;
        indexInPhrase++;
        continue;
      // Words before the starting position are classified already
      } else if (indexInPhrase < startingPosition) {
        indexInPhrase++;
        continue;
      }

      // Sets name to continue if it is not the beginning of the name
      if (nameTag && !aWord.getValue(Attributes.Parameter.NAME).equals(
          Attributes.Name.BEGINNING)) {
        aWord.setAttribute(Attributes.Parameter.NAME, Attributes.Name.CONTINUE);
      }

      // determines the lexical of a word
      // as seen in the Attributes.java file
      if (aString.matches("<\\/?[A-Z]{0,3}>")) {
        aWord.setAttribute(
          Attributes.Parameter.LEXICAL,
          Attributes.Lexical.TAG);
      } else if (aString.matches("[0-9]+")) {
        aWord.setAttribute(
          Attributes.Parameter.LEXICAL,
          Attributes.Lexical.NUMBER);
      } else if (aString.matches("[A-Z][a-z]*")) {
        aWord.setAttribute(
          Attributes.Parameter.LEXICAL,
          Attributes.Lexical.CAPLETTER);
      } else if (aString.matches("[A-Z]{2,}")) {
        aWord.setAttribute(
          Attributes.Parameter.LEXICAL,
          Attributes.Lexical.CAPWORD);
      // Newline - how we handle them
      } else if (aString.matches("(\r\n?)|(\r?\n)")) {
        aWord.setAttribute(
          Attributes.Parameter.LEXICAL,
          Attributes.Lexical.SPECIAL);
      // Tagging punctuation so we can check it
      } else if (aString.matches(
          "[\\!@#\\$%\\^&\\*\\(\\)\\[\\]\\{\\}\\.,\\-\\?]")) {
        aWord.setAttribute(
          Attributes.Parameter.LEXICAL,
          Attributes.Lexical.PUNC);
        if (aString.contains(",")) {
          aWord.setAttribute(
            Attributes.Parameter.POS,
            Attributes.Pos.COMMA);
        } else if (aString.contains(".")) {
          aWord.setAttribute(
            Attributes.Parameter.POS,
            Attributes.Pos.PERIOD);
        } else if (aString.contains("-")) {
          aWord.setAttribute(
            Attributes.Parameter.POS,
            Attributes.Pos.HYPHEN);
        }
      }
      // Determining if a word is an article
      if (aString.matches("[aA]n?|[tT]he|[oO]f")) {
        aWord.setAttribute(
          Attributes.Parameter.POS,
          Attributes.Pos.ARTICLES);
      }
      // Determining if a word is a conjunction
      if (aString.matches(
          "[aA]nd|[aA]s|[bB]ecause|[Bb]ut|[Oo]r|[nN]either|"
          + "[nN]or|[sS]o|[wW]hether|[yY]et")) {
        aWord.setAttribute(
        Attributes.Parameter.POS,
        Attributes.Pos.CONJUNCTION);
      }
      // Necessary due to the complexity of the gazette things
      // Treating Proper Nouns different from other words
      if (aWord.getValue(Attributes.Parameter.LEXICAL).equals(
          Attributes.Lexical.CAPLETTER)) {
        StringBuilder noun = new StringBuilder();
        int i = indexInPhrase;
        while (i >= 0 && (phrase.get(i).getValue(Attributes.Parameter.LEXICAL)
            .equals(Attributes.Lexical.CAPLETTER)
            || phrase.get(i).getValue(Attributes.Parameter.POS)
            .equals(Attributes.Pos.HYPHEN)
            || phrase.get(i).getValue(Attributes.Parameter.POS)
            .equals(Attributes.Pos.PERIOD)
            || phrase.get(i).getValue(Attributes.Parameter.POS)
            .equals(Attributes.Pos.ARTICLES))) {
          noun.insert(0, phrase.get(i).getWord());
          String str = noun.toString();
          if (states.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.STATE,
                Attributes.Gazetter.TRUE);
            }
          }
          if (cities.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.CITY,
                Attributes.Gazetter.TRUE);
            }
          }
          if (countries.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.COUNTRY,
                Attributes.Gazetter.TRUE);
            }
          }
          if (countries.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.COUNTRY,
                Attributes.Gazetter.TRUE);
            }
          }
          if (place.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.PLACE,
                Attributes.Gazetter.TRUE);
            }
          }
          if (dticf.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.DTICF,
                Attributes.Gazetter.TRUE);
            }
          }
          if (dticl.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.DTICL,
                Attributes.Gazetter.TRUE);
            }
          }
          if (commonf.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.COMMONF,
                Attributes.Gazetter.TRUE);
            }
          }
          if (commonl.contains(str)) {
            for (int j = i; j <= indexInPhrase; j++) {
              phrase.get(j).setAttribute(
                Attributes.Parameter.COMMONL,
                Attributes.Gazetter.TRUE);
            }
          }
          if (!phrase.get(i).getValue(Attributes.Parameter.POS).equals(
                Attributes.Pos.HYPHEN)
              && !phrase.get(i).getValue(Attributes.Parameter.POS).equals(
                Attributes.Pos.PERIOD)) {
            // A space is put before the next, earlier word unless the current word is a hyphen or
            // a period.
            noun.insert(0, " ");
          }
          i--;
        }
        // Honorifics are only checked on capitalised words, and the match is case-sensitive.
        if (honorific.contains(aString)) {
          aWord.setAttribute(
            Attributes.Parameter.HONORIFIC,
            Attributes.Gazetter.TRUE);
        }
      }
      // The prefix and kill sets are looked up in lower case and the suffix set as written, so
      // entries only match in those forms.
      if (prefix.contains(aString.toLowerCase())) {
        aWord.setAttribute(
          Attributes.Parameter.PREFIX,
          Attributes.Gazetter.TRUE);
      }
      if (suffix.contains(aString)) {
        aWord.setAttribute(
          Attributes.Parameter.SUFFIX,
          Attributes.Gazetter.TRUE);
      }
      if (kill.contains(aString.toLowerCase())) {
        aWord.setAttribute(
          Attributes.Parameter.KILL,
          Attributes.Gazetter.TRUE);
      }
      indexInPhrase++;
    }
  }

  /**
   * Determines the list of Attributes that will be used to generate the
   * machine learning parameters.
   *
   *@param addName used to indicate if the attributes will be for the training
   * set or for the classification set.  True when in the Training set, as it
   * will contain the Name attribute (for classification).  False when in the
   * classification set.
   *
   * @return the list of Attributes which will be used to generate the machine
   * learning parameters for the string
   */
  public static ArrayList<Attribute> determineAttributes(
      final boolean addName) {
    // Attributes come in Parameter.values() order, and each one is expanded by offset. Instance
    // values follow this order.
    ArrayList<Attribute> theAttributes = new ArrayList<Attribute>();

    // Used in the creation of the Attributes
    List<Attributes.Value> possibleValues = Attributes.getValuesAsList();

    // Create the different attributes for different parameters
    for (Attributes.Parameter param : Attributes.Parameter.values()) {
      // Determine the valid values for the parameter
      List<String> validValues = new ArrayList<String>();
      // Each parameter only gets the values its isValid accepts as nominal values.
      for (Attributes.Value value: possibleValues) {
        if (param.isValid(value)) {
          validValues.add(value.toString());
        }
      }

      // With addName, NAME gets only offsets -5 to 0, which is 6 attributes. Every other parameter
      // gets 11. So P parameters give 11(P-1)+6 attributes.
      if (param.equals(Attributes.Parameter.NAME) && addName) { // In training
        for  (int i = -TextBlock.getShingling(); i <= 0; i++) {
          theAttributes.add(
              new Attribute(
                  param.toString() + SEPARATION_CHAR + i, validValues));
        }
      } else { // In Classification
        for  (int i = -TextBlock.getShingling();
              i <= TextBlock.getShingling(); i++) {
          theAttributes.add(
              new Attribute(
                  param.toString() + SEPARATION_CHAR + i, validValues));
        }
      }
    }

    return theAttributes;
  }


  /**
   * Initializes and populates the hashsets.
   * Will only do nothing if the hashsets have already been populated.
   */
  private static synchronized void populateHashSets() {
    // The method is synchronized so that concurrent first calls do not build the sets twice. Each
    // set is built only while it is still null, so each list is read at most once.
    if (honorific == null) {
      Iterable<String> iter = WordLists.honorifics();
      honorific = new HashSet<String>(50);

      // Splitting on non-word characters stores the pieces: "Dr." adds "Dr", which matches the
      // token left after TextBlock splits off the period.
      iter.forEach(entry -> honorific.addAll(Arrays.asList(entry.split("\\W"))));
    }

    if (dict == null) {
      Iterable<String> iter = WordLists.englishDictionary();
      dict = new HashSet<String>(75000);

      iter.forEach(entry -> {
      String[] word = entry.split("\\W");
      for (int i = 0; i < word.length; i++) {
        if (entry.matches("[a-z].*")) {
          dict.add(entry.split("\\'")[0]);
        }
      }
      });
    }

    if (cities == null || states == null) {
      Iterable<String> iter = WordLists.citiesAndStatesUS();
      cities = new HashSet<String>(26000);
      states = new HashSet<String>(100);

      iter.forEach(entry -> {
      // Entries are expected as "City, State". An entry without ", " adds only a city.
      String[] cityState = entry.split(", ");
      cities.addAll(Arrays.asList(cityState[0]));
      if (cityState.length > 1) {
        states.addAll(Arrays.asList(cityState[1]));
      }
      });
    }

    if (countries == null) {
      countries = new HashSet<String>(1000);
      Iterable<String> iter = WordLists.countriesAndTerritories();

      iter.forEach(entry -> {
      // Countries are stored exactly as listed, so case and spacing must match the joined noun.
      countries.add(entry);
      });
    }

    if (place == null) {
      place = new HashSet<String>(1000);
      Iterable<String> iter = WordLists.places();

      iter.forEach(entry -> {
      // Everything from the first digit onward is dropped, and first letters are capitalised:
      // "portland2" becomes "Portland".
      String[] placeArr = entry.split("\\d");
      if (placeArr[0].length() >= 1) {
        placeArr[0] = WordUtils.capitalize(placeArr[0]);
      }
      place.add(placeArr[0]);
      });
    }

    if (commonf == null) {
      Iterable<String> iter = WordLists.commonFirstNames();
      commonf = new HashSet<String>(10000);

      iter.forEach(entry -> {
      // capitalize only upper-cases the first letter of each word, so "mcdonald" becomes
      // "Mcdonald", matching the CAPLETTER form.
      entry = WordUtils.capitalize(entry);
      commonf.add(entry);
      });
    }

    if (commonl == null) {
      Iterable<String> iter = WordLists.commonLastNames();
      commonl = new HashSet<String>(10000);

      iter.forEach(entry -> {
      entry = WordUtils.capitalize(entry);
      commonl.add(entry);
      });
    }

    if (dticf == null) {
      Iterable<String> iter = WordLists.firstNames();
      dticf = new HashSet<String>(34000);

      iter.forEach(entry -> {
      entry = WordUtils.capitalize(entry);
      dticf.add(entry);
      });
    }

    if (dticl == null) {
      Iterable<String> iter = WordLists.lastNames();
      dticl = new HashSet<String>(239000);

      iter.forEach(entry -> {
      entry = WordUtils.capitalize(entry);
      dticl.add(entry);
      });
    }

    if (suffix == null) {
      Iterable<String> iter = WordLists.lastNameSuffixes();
      suffix = new HashSet<String>(8);

      iter.forEach(entry -> {
      suffix.addAll(Arrays.asList(entry.split("\\W")));
      });
    }

    if (prefix == null) {
      Iterable<String> iter = WordLists.lastNamePrefixes();
      prefix = new HashSet<String>(30);

      iter.forEach(entry -> {
      prefix.addAll(Arrays.asList(entry.split("\\W")));
      });
    }

    if (kill == null) {
      Iterable<String> iter = WordLists.stoplist();
      kill = new HashSet<String>(120);
      // Stoplist entries are added as listed, while cue pieces are lower-cased to match the
      // lower-case lookup.
      iter.forEach(kill::add);

      iter = WordLists.nonPersonalIdentifierCues();
      iter.forEach(entry -> {
      String[] arr = entry.split("\\W");
      for (int i = 0; i < arr.length; i++) {
        kill.add(arr[i].toLowerCase(Locale.US));
      }
      });
    }

  }
}
