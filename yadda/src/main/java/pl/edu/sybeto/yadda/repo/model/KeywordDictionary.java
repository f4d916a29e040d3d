/*
 * Holds a keyword dictionary: an id that stays -1 until one is assigned, a code, an owner and an
 * insertion-ordered set of keywords. Equality and hashing follow the id once it is set, while
 * sorting follows the code.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

import pl.edu.sybeto.yadda.common.utils.Utils;

public class KeywordDictionary extends DescriptableObject implements Comparable, Serializable{

    
    
    private static final long serialVersionUID = 2662567790955226869L;
    /**
     * -1 marks a dictionary with no assigned id, and equals then compares two such objects by the
     * superclass rule.
     */
    private long id = -1L;
    private String code = "";
    private Personality owner;
    private Set<Keyword> keywordSet;
    
    
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = Utils.trim(code);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
        // Clears the cached hash, so that hashCode computes it again from the new id.
        this.hashValue = 0;
    }
    public Personality getOwner() {
        return owner;
    }
    public void setOwner(Personality owner) {
        this.owner = owner;
    }
    
    public Set<Keyword> getKeywordSet() {
        // Created on first access, so addKeyword and removeKeyword work even if no set was ever
        // given.
        if (keywordSet==null) {
            keywordSet = new LinkedHashSet<Keyword>();
        }
        return keywordSet;
    }
    public void setKeywordSet(Set<Keyword> keywordSet) {
        this.keywordSet = keywordSet;
    }
    
    public void addKeyword(Keyword keyword) {
        getKeywordSet().add(keyword);
    }
    
    public void removeKeyword(Keyword keyword) {
        getKeywordSet().remove(keyword);
    }


    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if(!(obj instanceof KeywordDictionary)) return false;
        KeywordDictionary that = (KeywordDictionary) obj;
        // If only one side has an id, say 5 against -1, the ids differ and the result is false.
        if(this.getId()==-1L && that.getId() == -1L) return super.equals(obj);
        else return this.getId() == that.getId();
    }

    private int hashValue = 0;
    
    @Override
    public int hashCode() {
        // Computed from the id and computed anew when the id is set, so set the id before the
        // object enters a hashed collection.
        // Example: id 5 gives 17*37+5 = 634, and every unsaved dictionary (id -1) gives 628.
        if(hashValue == 0) {
            final int PRIME = 37;
            long result = 17;
            long thisId = this.getId();
            result = result * PRIME + thisId;
            
            hashValue = (int) result;
        }
        return hashValue;
    }
	@Override
	public int compareTo(Object o) {
		// Any other type throws ClassCastException, and two dictionaries with different ids but
		// the same code compare as 0.
		KeywordDictionary kd = (KeywordDictionary) o;
		return code.compareTo(kd.getCode());
	}

}
