/*
 * Factory registered with JAXB through XmlRegistry; a context created from this package name finds
 * it and can use its create methods to build each bound element type. Every method returns a new,
 * unshared instance with no attributes set, so the null-means-absent defaults of the bound classes
 * apply until values are assigned.
 */
package com.qualara.configsys.internal.xml.definition.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

//---------------------------------------------------------------------------------
/**
 **   This factory is intended to group all of the object factories defintions.
 **
 *---------------------------------------------------------------------------------
 */
@XmlRegistry
public class ObjectFactory
{

    //---------------------------------------------------------------------------------
    /**
     ** Default, no arg constructor
     *----------------------------------------------------------------------------------
     */
    public ObjectFactory()
    {
        super();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new Int object.
     *----------------------------------------------------------------------------------
     */
    public Int createInt() {
        // Both min and max start null, so getMin and getMax return null until set.
        return new Int();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new Choices object.
     *----------------------------------------------------------------------------------
     */
    public Choices createChoices() {
        // The choice list is not allocated yet; getChoice creates it on first call.
        return new Choices();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new Directory object.
     *----------------------------------------------------------------------------------
     */
    public Directory createDirectory() {
        // mustExist starts unset, so isMustExist reports false.
        return new Directory();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new Bool object.
     *----------------------------------------------------------------------------------
     */
    public Bool createBool() {
        // Bool declares no fields of its own, so only inherited BaseType state is present, e.g.
        // getVisibility returns ALWAYS.
        return new Bool();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new Choice object.
     *----------------------------------------------------------------------------------
     */
    public Choice createChoice() {
        // value, stored and display all start null.
        return new Choice();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new FreeForm object.
     *----------------------------------------------------------------------------------
     */
    public FreeForm createFreeForm() {
        // getMin reads 0 and getMax null on this fresh instance.
        return new FreeForm();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new ConfigDefinition object.
     *----------------------------------------------------------------------------------
     */
    public ConfigDefinition createConfigDefinition() {
        // comment is null and the entry list is created lazily by getFreeFormOrPasswordOrChoices.
        return new ConfigDefinition();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new File object.
     *----------------------------------------------------------------------------------
     */
    public File createFile() {
        // Like a new Directory, isMustExist reports false until set.
        return new File();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new Password object.
     *----------------------------------------------------------------------------------
     */
    public Password createPassword() {
        // max starts null.
        return new Password();
    }

    //---------------------------------------------------------------------------------
    /**
     ** Create a new BaseType object.
     *----------------------------------------------------------------------------------
     */
    public BaseType createBaseType() {
        // Returns a plain BaseType; ConfigDefinition's entry list only maps element names to its
        // subclasses.
        return new BaseType();
    }

}
