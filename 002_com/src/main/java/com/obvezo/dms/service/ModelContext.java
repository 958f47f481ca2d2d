/*
 * ModelContext is a JAXB-bound bean holding per-stream metadata: naming, type, job, save-state and
 * rule details that the service reads and writes alongside a stream. Fields map directly to XML:
 * target, parentModel and associatedModels become child elements in that propOrder, and the rest
 * become attributes of the ModelContext root. getString turns the whole object into an XML string
 * through a JAXBContext that is built once and shared by every instance. The flags are nullable
 * Boolean fields, and their getters turn null into false. Some deprecated fields have two
 * setter/getter pairs that read and write the same value.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.EnumModelType;

import java.io.Serializable;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * UI stream specific information that the service uses internally. This 
 * information should be ignored by users of the services.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"target",
	"parentModel",
	"associatedModels"
})
@XmlRootElement(name = "ModelContext")
@Copyright(value = "\r\n\r\nLicensed Materials - Property of IBM\r\n\r\nIBM SPSS Products: Decision Management\r\n\r\n© Copyright IBM Corp. 2010, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with IBM Corp.\r\n\r\n")
public class ModelContext implements Serializable{	
	
	//information about the target
	@Deprecated
	@XmlElement(name = "target")
	protected TypeAttribute target;
	
	@XmlElement(name = "parentModel")
	protected String parentModel;
	
	// Each list entry is written as its own repeated associatedModels element, and a null list
	// writes none.
	@XmlElement(name = "associatedModels")
	protected List<String> associatedModels;	

	// Nothing checks this value against the STREAMTYPE_ constants below, so any string is stored
	// and marshalled as given.
	@XmlAttribute(name = "streamType")
	protected String streamType;
	// As with streamType, any string is accepted here, not only the MODELTYPE_ values.
	@XmlAttribute(name = "modelType")
	protected String modelType;	
	@XmlAttribute(name = "cacheHandle")
	protected String cacheHandle;
	
	//object naming information
	
	@XmlAttribute(name = "name")
	protected String name;	
	@XmlAttribute(name = "pesId")
	protected String pesId;
	
	// identifier for when the stream was last saved
	@XmlAttribute(name = "marker")
	protected String marker;	
	
	@XmlAttribute(name = "parentPesId")
	protected String parentPesId;	
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "folder")
	protected String folder;	
	@XmlAttribute(name = "author")
	protected String author;		
	@XmlAttribute(name = "time")
	protected String time;
	// Both setImageURL and setI_imageURL write this field, but only getImageURL is not deprecated.
	@XmlAttribute(name = "imageURL")
	protected String imageURL;
	@Deprecated	
	@XmlAttribute(name = "source")
	protected String source;
	@XmlAttribute(name = "keyWords")
	protected String keyWords;
	@XmlAttribute(name = "description")
	protected String description;	

	// job-related information
	@Deprecated
	@XmlAttribute(name = "jobId")
	protected String jobId;
	@Deprecated
	@XmlAttribute(name = "jobType")
	protected String jobType;
	@XmlAttribute(name = "token")
	protected String token;
	@XmlAttribute(name = "origin")
	protected String origin;
	// Boxed so an unset flag has no value: JAXB leaves a null attribute out of the XML, and
	// isIFinished reads null as false.
	@XmlAttribute(name = "isFinished")
	protected Boolean isFinished;
	
	//true if the stream is saved
	@XmlAttribute(name = "isSaved")
	protected Boolean isSaved;	

	@XmlAttribute(name = "dateLastModified")
	protected String dateLastModified;
	@XmlAttribute(name = "dateLastSaved")
	protected String dateLastSaved;
	
	@XmlAttribute(name = "ruleXML")
	protected String ruleXML;
	
	// Static, so JAXB does not bind these to XML even though field access is used for the class.
	public static final String STREAMTYPE_MAAPP = "streamtype_maapp";
	public static final String STREAMTYPE_MAPOP = "streamtype_mapop";
	public static final String STREAMTYPE_NONMA = "streamtype_nonma";
	public static final String STREAMTYPE_RMAPP = "streamtype_rmapp";
	
	// Each MODELTYPE_ value is taken from the matching EnumModelType value() once, when the class
	// is initialised, so it matches that enum's string.
	public static final String MODELTYPE_AUTO = EnumModelType.AUTO.value();
	public static final String MODELTYPE_INTERATIVE = EnumModelType.INTERACTIVE.value();
	public static final String MODELTYPE_CLUSTER = EnumModelType.CLUSTER.value();
	public static final String MODELTYPE_ASSOCIATION = EnumModelType.ASSOCIATION.value();
	
	// A shared cache for getModelContext. Because it is static, it is never marshalled as part of
	// an instance.
	private static JAXBContext modelContext;
	
	
	public void setDateLastModified(String dateTime) {
		this.dateLastModified = dateTime;
	}
	
	public String getDateLastModified() {
		return dateLastModified;
	}	
	
	public void setDateLastSaved(String dateTime) {
		this.dateLastSaved = dateTime;
	}
	
	public String getDateLastSaved() {
		return dateLastSaved;
	}
	
	
	public void setStreamType(String streamType) {
		this.streamType = streamType;
	}
	
	public String getStreamType() {
		return this.streamType;
	}
	
	public void setModelType(String modelType) {
		this.modelType = modelType;
	}
	
	public String getModelType() {
		return this.modelType;
	}	

	public void setCacheHandle(String cacheHandle) {
		this.cacheHandle = cacheHandle;
	}	
	
	public String getCacheHandle() {
		return this.cacheHandle;
	}	
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public void setFolder(String folder) {
		this.folder = folder;
	}
	
	public String getFolder() {
		return this.folder;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public String getAuthor() {
		return this.author;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	
	public String getTime() {
		return this.time;
	}

	// The I_-prefixed accessors use the same fields as the unprefixed ones, so a value set through
	// one pair is returned by the other.
	@Deprecated	
	public void setI_imageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	
	@Deprecated	
	public String getI_imageURL() {
		return this.imageURL;
	}	
	
	@Deprecated	
	public void setI_source(String source) {
		this.source = source;
	}
	
	@Deprecated	
	public String getI_source() {
		return this.source;
	}
	
	// setI_target and setTarget both replace the single target element.
	@Deprecated	
	public void setI_target(TypeAttribute target) {
		this.target = target;
	}
	
	@Deprecated	
	public TypeAttribute getI_target() {
		return this.target;
	}		
	
	@Deprecated
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	
	public String getImageURL() {
		return this.imageURL;
	}
	
	@Deprecated
	public void setSource(String source) {
		this.source = source;
	}
	
	@Deprecated
	public String getSource() {
		return this.source;
	}
	
	@Deprecated	
	public void setTarget(TypeAttribute target) {
		this.target = target;
	}
	
	@Deprecated
	public TypeAttribute getTarget() {
		return this.target;
	}		
	
	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}
	
	public String getKeyWords() {
		return this.keyWords;
	}
	
	public void setDescription(String i_description) {
		this.description = i_description;
	}
	
	public String getDescription() {
		return this.description;
	}	
	
	public void setPESId(String pesId) {
		this.pesId = pesId;
	}
	
	public String getPESId() {
		return this.pesId;
	}	
	
	public String getMarker() {
		return marker;
	}

	public void setMarker(String marker) {
		this.marker = marker;
	}	
	
	public void setParentPesId(String parentPesId) {
		this.parentPesId = parentPesId;
	}
	
	public String getParentPesId() {
		return this.parentPesId;
	}		
	
	@Deprecated
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	
	@Deprecated	
	public String getJobId() {
		return this.jobId;
	}
	
	@Deprecated
	public void setJobType(String jobType) {
		this.jobType = jobType;
	}
	
	@Deprecated
	public String getJobType() {
		return this.jobType;
	}	
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public String getToken() {
		return this.token;
	}		
	
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	
	public String getOrigin() {
		return this.origin;
	}	

	
	// The primitive argument is autoboxed, so after any call this field is no longer null.
	public void setIsFinished(boolean isFinished) {
		this.isFinished = isFinished;
	}
	
	// Returns false when the attribute was never set or was absent from unmarshalled XML. For
	// example, <ModelContext name="x"/> gives false.
	public boolean isIFinished() {
		if(isFinished == null) {
			return false;
		}
		return this.isFinished;
	}	
	
	public void setSaved(boolean isSaved) {
		this.isSaved = isSaved;
	}
	
	// Uses the same null-to-false rule as isIFinished, so a context that was never saved reports
	// false.
	public boolean isSaved() {	
		if(isSaved == null) {
			return false;
		}
		return this.isSaved;
	}		
	
	
	public void setParentModel(String parentModel) {
		this.parentModel = parentModel;
	}	
	
	public String getParentModel() {
		return this.parentModel;
	}	
	
	// Keeps the caller's list itself, so later changes to that list appear in the next getString
	// output.
	public void setAssociatedModels(List<String> associatedModels) {
		this.associatedModels = associatedModels;
	}	
	
	public List<String> getAssociatedModels() {
		return this.associatedModels;
	}	
	
	/**
	 * Retrieves the string representation of the object. This method
	 * is a convenience method for the JAXB marshaling operations.
	 * @return The string representation of the object.
	 * @throws RemoteException 
	 */
	public String getString() throws RemoteException {
		// Collects the marshalled XML. It is returned only if marshal completes, because any
		// failure throws before the return.
		StringWriter stringWriter = new StringWriter();
		try {
			// A new Marshaller is made on each call. The context is shared, but JAXB Marshaller
			// objects are not meant to be shared between threads.
			Marshaller marshaller = getModelContext().createMarshaller();
			// This is the standard JAXB encoding property. Output goes to a StringWriter, so it
			// mainly sets the encoding named in the XML declaration.
			marshaller.setProperty("jaxb.encoding", "UTF-8");
			marshaller.marshal(this, stringWriter);						
		}
		catch(JAXBException je) {
			// The checked JAXBException is rethrown as the RemoteException this method declares,
			// keeping the original message and cause.
			throw new RemoteException(je.getMessage(), je);
		}
		return stringWriter.toString();		
	}	
	
	public static JAXBContext getModelContext() throws JAXBException {
		// The context is built on the first call and the same one is returned afterwards. Building
		// it scans the annotations of ModelContext and the types it refers to, such as
		// TypeAttribute.
		if (modelContext == null) {
			modelContext = JAXBContext.newInstance(ModelContext.class);
		}
		return modelContext;
	}

	// Stored as a plain string attribute, so marshalling escapes any XML markup in it instead of
	// nesting it as elements.
	public void setRuleXML(String ruleXML) {
		this.ruleXML = ruleXML;
	}

	public String getRuleXML() {
		return ruleXML;
	}	
	
}
