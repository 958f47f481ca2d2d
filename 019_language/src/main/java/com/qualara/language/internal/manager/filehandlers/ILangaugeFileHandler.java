package com.qualara.language.internal.manager.filehandlers;

import com.qualara.language.LanguageException;
import com.qualara.language.internal.manager.dao.IRowCollector;

import java.io.InputStream;

/**
 * File handlers understand how to get data out of a file type.
 */
public interface ILangaugeFileHandler
{

    /**
     * @return true if this format can be imported. If this returns false, 
     * it indicates the format is only suitable for generating downloads.
     */
    public abstract boolean isImportSupported();

    /**
     * The file handler subclass is responsible for converting from the importable format to a common internal format.
     * @param inputStream  the input stream to be parsed into the common internal format.
     * @param language     the language associated with this input stream
     * @param source       a description of the source of the input data.
     * @return ImportData  the importable data in common format
     * @throws LanguageException
     */
    public abstract ImportData extractData(InputStream inputStream, String language, String source) throws LanguageException;

    /**
     * @return the maximum number of languages that can be produced in one file. this returns -1 if it is not known.
     */
    public int getMaxLanguages();

    
    /**
     * @return the extension to be used on the filename.
     */
    public abstract String getExtension();

    /**
     * The type can be used to select which file handler to use.
     * Must be unique across multiple implementers.
     * @return the type of this file handler.
     */
    public abstract String getType();

    /**
     * Description of this format to be presented to the user.
     */
    public abstract String getDescription();

    /**
     * Given the proper format information, this collector will receive Key/Value/Language/Version 
     * and produce the output format.
     * @param description the description to be populated in the output file. null if not applicable.
     */
    public abstract IRowCollector getRowCollector(String description);

    /**
     * @return an InputStream which corresponds to the file that has been prepared.
     * @throws LanguageException
     */
    public abstract InputStream getStream() throws LanguageException;

    /**
     * Content type of the file returned by getStream, used together with getExtension. The shown
     * handlers return a fixed value per format. Callers must call getRowCollector, write every
     * row, and only then call getStream, because the stream is built from the collector made by
     * the last getRowCollector call.
     */
    public abstract String getMimeType();

}
