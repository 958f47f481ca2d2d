package com.qualara.language.management;

/**
 * The management operations of the language service; the type says whether a call is local or is
 * passed on to the distributed listeners.
 */
public interface LanguageManagerMBean
{
    void invalidate(String inType);

    void debug(String inType, String inDebugMode);

    void enableCache(String inType, Boolean inEnableCache);

    void refresh(String inType);
}
