package com.obvezo.dms.userprefs;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the com.obvezo.dms.userprefs package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.obvezo.dms.userprefs
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UserPreferences }
     * 
     */
    public UserPreferences createUserPreferences() {
        // Every factory method returns a fresh, empty instance; lists start null and defaulted
        // attributes report their schema defaults through the getters until set.
        return new UserPreferences();
    }

    /**
     * Create an instance of {@link TypeApplicationBookmark }
     * 
     */
    public TypeApplicationBookmark createTypeApplicationBookmark() {
        // The template attribute is required by the schema but is null here until set, so
        // marshalling before setTemplate emits no template.
        return new TypeApplicationBookmark();
    }

    /**
     * Create an instance of {@link UserPreferences.GeneralPreferences }
     * 
     */
    public UserPreferences.GeneralPreferences createUserPreferencesGeneralPreferences() {
        // Creates the nested preferences subtype registered through XmlSeeAlso on
        // TypeGeneralPreferences.
        return new UserPreferences.GeneralPreferences();
    }

    /**
     * Create an instance of {@link TypeModelingPreferences }
     * 
     */
    public TypeModelingPreferences createTypeModelingPreferences() {
        return new TypeModelingPreferences();
    }

    /**
     * Create an instance of {@link TypeRulePreferences }
     * 
     */
    public TypeRulePreferences createTypeRulePreferences() {
        return new TypeRulePreferences();
    }

    /**
     * Create an instance of {@link TypeCombinePreferences }
     * 
     */
    public TypeCombinePreferences createTypeCombinePreferences() {
        return new TypeCombinePreferences();
    }

    /**
     * Create an instance of {@link TypePrioritizePreferences }
     * 
     */
    public TypePrioritizePreferences createTypePrioritizePreferences() {
        return new TypePrioritizePreferences();
    }

    /**
     * Create an instance of {@link TypePagingPreferences }
     * 
     */
    public TypePagingPreferences createTypePagingPreferences() {
        return new TypePagingPreferences();
    }

    /**
     * Create an instance of {@link TypeGeneralPreferences }
     * 
     */
    public TypeGeneralPreferences createTypeGeneralPreferences() {
        return new TypeGeneralPreferences();
    }

    /**
     * Create an instance of {@link TypeCellDef }
     * 
     */
    public TypeCellDef createTypeCellDef() {
        return new TypeCellDef();
    }

    /**
     * Create an instance of {@link TypeSpecificModelUsage }
     * 
     */
    public TypeSpecificModelUsage createTypeSpecificModelUsage() {
        return new TypeSpecificModelUsage();
    }

    /**
     * Create an instance of {@link TypeCredentials }
     * 
     */
    public TypeCredentials createTypeCredentials() {
        // Required name, userID and password are all null on a new instance; callers must set them
        // before marshalling.
        return new TypeCredentials();
    }

    /**
     * Create an instance of {@link TypeURI }
     * 
     */
    public TypeURI createTypeURI() {
        return new TypeURI();
    }

    /**
     * Create an instance of {@link TypeObjectBookmark }
     * 
     */
    public TypeObjectBookmark createTypeObjectBookmark() {
        // TypeObjectBookmark extends TypeURI, so this object can also stand wherever a TypeURI is
        // expected.
        return new TypeObjectBookmark();
    }

    /**
     * Create an instance of {@link TypeActiveDates }
     * 
     */
    public TypeActiveDates createTypeActiveDates() {
        return new TypeActiveDates();
    }

}
