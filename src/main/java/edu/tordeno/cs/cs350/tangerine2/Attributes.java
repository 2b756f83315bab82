package edu.tordeno.cs.cs350.tangerine2;

import java.util.ArrayList;
import java.util.List;

class Attributes {
    /**
     * No instances; only holds the nested attribute types.
     */
    private Attributes() { }

    /**
     * the kinds of attributes a word can hold; NAME, LEXICAL and POS
     * each accept their own value type, all others accept Gazetter values
     */
    public static enum Parameter {
        NAME,LEXICAL,POS,DICTIONARY,CITY,STATE,COUNTRY,PLACE,DTICF,DTICL,COMMONF,COMMONL,HONORIFIC,PREFIX,SUFFIX,KILL;
        /**
         * Matches the exact class, so the value must not be null. Every parameter but NAME,
         * LEXICAL and POS takes only Gazetter values.
         */
        public boolean isValid(Value value) {
            boolean valid = false;
            switch (this) {
                case NAME: if (value.getClass().equals(Name.class)) { valid = true; } break;
                case LEXICAL: if (value.getClass().equals(Lexical.class)) { valid = true; } break;
                case POS: if (value.getClass().equals(Pos.class)) { valid = true; } break;
                default: if (value.getClass().equals(Gazetter.class)) { valid = true; } break;
            }
            return valid;
        }
    }

    /**
     * the values the attributes can hold
     */
    public static interface Value { }

    /**
     * values for the NAME attribute
     */
    public static enum Name implements Value { FALSE,BEGINNING,CONTINUE }

    /**
     * values for the gazetteer attributes
     */
    public static enum Gazetter implements Value { FALSE,TRUE }

    /**
     * values for the POS attribute
     */
    public static enum Pos implements Value { OTHER,ARTICLES,CONJUNCTION,COMMA,PERIOD,HYPHEN }

    /**
     * values for the LEXICAL attribute
     */
    public static enum Lexical implements Value { OTHER,CAPLETTER,CAPWORD,PUNC,NUMBER,TAG,NULL,SPECIAL }
    
    /**
     * Lists Lexical, then Pos, Name and Gazetter values, in declaration order. Names repeat across
     * types (OTHER, FALSE), so a name alone does not identify an entry.
     */
    public static List<Value> getValuesAsList() { 
        List<Value> toReturn = new ArrayList<Value>();

        for (Lexical l : Lexical.values()) {
            toReturn.add(l);
        }
        for (Pos p : Pos.values()) {
            toReturn.add(p);
        }
        for (Name n : Name.values()) {
            toReturn.add(n);
        }
        for (Gazetter g : Gazetter.values()) {
            toReturn.add(g);
        }

        return toReturn;
    }
}
