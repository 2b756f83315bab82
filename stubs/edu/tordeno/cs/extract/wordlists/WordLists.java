/*
 * Stand-in for the maker's word-list library, which no registry serves.
 * Each method returns the entries of one small list that ships beside this
 * class, one entry a line, read when it is called.
 */
package edu.tordeno.cs.extract.wordlists;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

public final class WordLists {

    private WordLists() { }

    public static Iterable<String> honorifics() {
        return read("honorifics.txt");
    }

    public static Iterable<String> englishDictionary() {
        return read("englishDictionary.txt");
    }

    public static Iterable<String> citiesAndStatesUS() {
        return read("citiesAndStatesUS.txt");
    }

    public static Iterable<String> countriesAndTerritories() {
        return read("countriesAndTerritories.txt");
    }

    public static Iterable<String> places() {
        return read("places.txt");
    }

    public static Iterable<String> commonFirstNames() {
        return read("commonFirstNames.txt");
    }

    public static Iterable<String> commonLastNames() {
        return read("commonLastNames.txt");
    }

    public static Iterable<String> firstNames() {
        return read("firstNames.txt");
    }

    public static Iterable<String> lastNames() {
        return read("lastNames.txt");
    }

    public static Iterable<String> lastNameSuffixes() {
        return read("lastNameSuffixes.txt");
    }

    public static Iterable<String> lastNamePrefixes() {
        return read("lastNamePrefixes.txt");
    }

    public static Iterable<String> stoplist() {
        return read("stoplist.txt");
    }

    public static Iterable<String> nonPersonalIdentifierCues() {
        return read("nonPersonalIdentifierCues.txt");
    }

    private static List<String> read(String listName) {
        try (BufferedReader list = new BufferedReader(new InputStreamReader(
                WordLists.class.getResourceAsStream(listName), StandardCharsets.UTF_8))) {
            return list.lines().filter(line -> !line.isEmpty()).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
