package com.obvezo.dms.cacheItem;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB finds this registry when the context is built from the package, so every root type needs a
 * factory method here.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.obvezo.dms.cacheItem
     * 
     */
    public ObjectFactory() {
    }
    
    /**
     * Create an instance of {@link CacheItem }
     * 
     */
    public CacheItem createCacheItem() {
        return new CacheItem();
    }

    /**
     * Create an instance of {@link TypeAssociatedTask }
     * 
     */
    public TypeAssociatedTask createTypeAssociatedTask() {
        return new TypeAssociatedTask();
    }

}
