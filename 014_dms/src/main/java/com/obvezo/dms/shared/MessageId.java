package com.obvezo.dms.shared;

/**
 * 
 * Identifiers of messages. Each id has a numeric code that forms part of its full message id.
 * 
 */
@Copyright("\r\n\r\n" + "Licensed Materials - Property of Northwind Labs" + "\r\n\r\n"  + "Northwind Labs SPSS Products: Decision Management"
      + "\r\n\r\n"  + "\u00a9 Copyright Northwind Labs 2012"
      + "\r\n\r\n"  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
      + "\r\n" + "Schedule Contract with Northwind Labs." + "\r\n\r\n")
public enum MessageId {

	// General messages
	UNKNOWN_ERROR(200),
	/**
	 * Codes are fixed identifiers that appear in message ids, so they should never be renumbered
	 * or reused; a new constant takes a new number in its group.
	 */
	AUTHENTICATION_FAILURE(201),
	UNABLE_CONNECT_TO_MODELER(202),
	JAXB_MARSHALLING_ERROR(203),
	ERROR_READING_TEMPLATE_FILE(204),
	REQUIRED_BASIC_ACTION(205),

	// Server errors
	MODELING_SERVICES_ERROR(300),
	ERROR_OPENING_STREAM(301),
	ERROR_ACCESSING_CACHE(302),
	MISSING_SCORE_SETTINGS(303),
    MODELER_INPUT_FILE_ERROR(304),
	ERROR_CANCELING_JOB(305),
	ERROR_DELETING_JOB(306),
	ERROR_DELETING_CACHE(307),
	ERROR_GETTING_JOB_STATUS(308),
	ERROR_SAVING_STREAM(309),
	UNSUPPORTED_MODEL_TYPE(310),
	MULTIPLE_SOURCE_NODES(311),
	UNSUPPORTED_STREAM_STRUCTURE(312),
	NO_SCORE_BRANCH(313),
	UNSUPPORTED_FIELD_STORAGE(314),
	UNSUPPORTED_STORAGE(315),

    // PSAPI Errors
	PSAPI_ERROR(400),
	NO_MODEL(401),
   SPSS_FILE_CREDENTIALS_EXCEPTION(402),

	// Repository errors
    REPOSITORY_EXCEPTION(500),
    USER_NOT_AUTHORIZED(501),
    REPOSITORY_OBJECT_NOT_FOUND(502),
    ERROR_ACCESSING_FILE_IN_REPOSITORY(503),
    ERROR_SAVING_FILE_TO_REPOSITORY(504),
    FILE_ALREADY_EXISTS_IN_REPOSITORY(505),
    ERROR_GETTING_USER_MODELING_PREFS(506),

	// Request errors
    INVALID_REQUEST_ID(601),
    MISSING_PARAMETER(602),
    INVALID_PARAMETER(603);

	// -------------------
	// Class Members
	// -------------------

	// Message id prefix
	public static final String MSG_PREFIX = "AEQDM";

	// -------------------
	// Instance Members
	// -------------------

	// The message id number
	private int code;

	// -------------------
	// Constructors
	// -------------------

	/**
	 * @param code
	 *           the message id number
	 */
	private MessageId (int code)
	{
		this.code = code;
	}

	// -------------------
	// Public Methods
	// -------------------

	/**
	 * @return the message id number
	 */
	public int getCode()
	{
		return code;
	}

	/**
	 * @return the full message id
	 */
	public String getId()
	{
		// Return message id beginning with prefix followed by code
		// padded to 4 digits (ex. "AEQDM0123", "AEQDM0001").

		// Build message id
		StringBuilder sb = new StringBuilder(MSG_PREFIX.length() + 4);
		// With the prefix of 5 characters, every id is 9 characters while codes stay below 10000.
		// For example, 201 gives AEQDM0201.
		sb.append(MSG_PREFIX);
		String code = String.valueOf(this.code);
		// Pad code with zeros (if needed) so total length is 4 characters.
		for (int i = 4 - code.length(); i > 0; i--)
		{
			// The loop does not run for codes of 4 or more digits, so 12345 gives AEQDM12345
			// without truncation.
			sb.append('0');
		}
		sb.append(code);

		return sb.toString();
	}


} // end class MessageId
