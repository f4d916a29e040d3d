/*
 * Checks KeywordDictionary's identity and ordering rules: two instances with id 5 are equal
 * whatever their code, an instance with id -1 is equal only to itself, and sorting follows the
 * code with surrounding spaces removed.
 */
package pl.edu.sybeto.yadda.repo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class KeywordDictionaryTest {

    /**
     * Builds an instance with only id and code set, so each assertion depends on these two fields
     * alone.
     */
    private static KeywordDictionary dictionary(long id, String code) {
        KeywordDictionary dictionary = new KeywordDictionary();
        dictionary.setId(id);
        dictionary.setCode(code);
        return dictionary;
    }

    @Test
    public void savedDictionariesAreEqualByIdAndUnsavedOnesOnlyToThemselves() {
        KeywordDictionary saved = dictionary(5, "a");
        assertEquals(saved, dictionary(5, "b"));
        assertEquals(saved.hashCode(), dictionary(5, "b").hashCode());
        assertNotEquals(saved, dictionary(6, "a"));

        KeywordDictionary unsaved = dictionary(-1, "a");
        assertEquals(unsaved, unsaved);
        assertNotEquals(unsaved, dictionary(-1, "a"));
        assertNotEquals(unsaved, saved);

        // Pins the hash of an unsaved instance to a fixed value; setting id 5 below must then make
        // it equal to the saved one with the same hash, so the hash follows the id once it is set.
        assertEquals(628, unsaved.hashCode());
        unsaved.setId(5);
        assertEquals(saved, unsaved);
        assertEquals(saved.hashCode(), unsaved.hashCode());
    }

    @Test
    public void ordersByTheTrimmedCode() {
        List<KeywordDictionary> dictionaries = new ArrayList<KeywordDictionary>();
        dictionaries.add(dictionary(1, " c"));
        dictionaries.add(dictionary(2, "a "));
        dictionaries.add(dictionary(3, " b "));
        Collections.sort(dictionaries);

        assertEquals("a", dictionaries.get(0).getCode());
        assertEquals("b", dictionaries.get(1).getCode());
        assertEquals("c", dictionaries.get(2).getCode());
        assertNull(dictionary(4, null).getCode());
    }
}
