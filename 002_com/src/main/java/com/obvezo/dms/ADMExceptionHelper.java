package com.obvezo.dms;

import com.obvezo.dms.pes.PesObjectRef;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.MessageId;
import com.qualara.modelbuilder.service.core.ModelingException;
import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.core.ServerConnectionException;
import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourceSpecifier;
import com.qualara.repository.ws.jaxws.RepositoryDatabaseException;
import com.qualara.repository.ws.jaxws.RepositoryException;
import com.qualara.repository.ws.jaxws.ResourceAlreadyExistsException;
import com.qualara.repository.ws.jaxws.ResourceAuthorizationException;
import com.qualara.repository.ws.jaxws.ResourceConcurrencyException;
import com.qualara.repository.ws.jaxws.ResourceNotFoundException;

import java.rmi.RemoteException;

import javax.xml.bind.JAXBException;
import javax.xml.rpc.ServiceException;

/**
 * Wrapper for <code>ADMException</code> to provide additional static
 * constructors that use other exception types.
 */
@Copyright("\r\n\r\nLicensed Materials - Property of Example Vendor\r\n\r\nExample Vendor Products: Decision Management\r\n\r\n\u00a9 Copyright Example Vendor 2013\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Vendor\r\n\r\n")
public class ADMExceptionHelper 
{

    /**
     * Creates an ADMException with a {@link MessageId#JAXB_MARSHALLING_ERROR}
     * code, using the specified {@link JAXBException}.
     * @param exn JAXB exception to wrap
     * @return wrapped ADMException
     */
    public static ADMException create ( javax.xml.bind.JAXBException exn )
    {
        // The JAXB exception becomes the cause, and its message becomes the detail text.
        return new ADMException( MessageId.JAXB_MARSHALLING_ERROR, exn );
    }

    /**
     * Creates an ADMException with a {@link MessageId#MODELING_SERVICES_ERROR}
     * code, using the specified {@link ModelingException}.
     * @param exn modeling service exception to wrap
     * @return wrapped ADMException
     */
    public static ADMException create ( ModelingException exn )
    {
        return new ADMException( MessageId.MODELING_SERVICES_ERROR, exn );
    }
    
     /**
     * Creates an ADMException from a {@link PredictiveServerException},
     * using the appropriate {@link MessageId} based on the type of 
     * exception.<p>
     * 
     * Connection failures get their own message id; all other PSAPI
     * exceptions are reported as a generic PSAPI error.
     * 
     * @param exn PSAPI exception
     * @return wrapped version of the exception
     */
    public static ADMException create( PredictiveServerException exn )
    {
        ADMException result; 
        
        // Connection failures are tested first; every other PredictiveServerException subtype
        // falls through to the generic PSAPI code.
        if ( exn instanceof ServerConnectionException )
        {
            result = new ADMException( MessageId.UNABLE_CONNECT_TO_MODELER, exn );
        }
        else
        {
            result = new ADMException( MessageId.PSAPI_ERROR, exn );
        }
        
        return result;
    }

    /**
     * Creates an ADMException from a {@link RepositoryException},
     * using the appropriate {@link MessageId} based on the type of 
     * exception from the repository service.<p>
     * 
     * @param exn exception to wrap
     * @return corresponding ADMException
     */
    public static ADMException create ( RepositoryException exn )
    {
        // Delegate with no object reference.
        return create( exn, null );
    }

    /**
     * Creates an ADMException from a {@link RepositoryException}, using the
     * appropriate {@link MessageId} based on the type of 
     * exception from the repository service.  If <code>ref</code> is
     * not <code>null</code>, then a {@link MessageId#ERROR_ACCESSING_FILE_IN_REPOSITORY}
     * with the file reference is used; otherwise, a generic 
     * {@link MessageId#REPOSITORY_EXCEPTION} is used.
     * 
     * @param exn exception to wrap
     * @param ref (optional) object reference related to the operation and exception
     * @return corresponding ADMException
     */
    public static ADMException create ( RepositoryException exn, PesObjectRef ref )
    {
        ADMException result;
        // The repository wraps the specific fault as the cause, so the mapping is chosen from the
        // cause, not from exn itself.
        final Throwable cause = exn.getCause();
        
        if ( cause instanceof ResourceNotFoundException )
        {
            // The cause is wrapped, not exn, so the outer RepositoryException does not appear in
            // the chain.
            result = create( (ResourceNotFoundException) cause, ref );
        }
        else if ( cause instanceof ResourceAuthorizationException )
        {
            result = create( (ResourceAuthorizationException) cause, ref );
        }
        else if ( cause instanceof ResourceAlreadyExistsException )
        {
            result = create( (ResourceAlreadyExistsException) cause, ref );
        }
        else
        {
            // Only this fallback branch depends on ref; the specific branches accept a null ref
            // and show the text "null".
            if ( ref != null )
            {
                final Object [] param = getObjectRefAsParam( ref );
                // exn itself is wrapped here, since its cause matched none of the known types.
                result = new ADMException( MessageId.ERROR_ACCESSING_FILE_IN_REPOSITORY, 
                        param, exn );
            }
            else
            {
                result = new ADMException( MessageId.REPOSITORY_EXCEPTION, exn );            
            }
        }
        return result;
    }
    
    /**
     * Creates an ADMException for the related {@link MessageId#REPOSITORY_OBJECT_NOT_FOUND}
     * using the specified information.
     * 
     * @param exn original exception to wrap
     * @param ref information about the failing object
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceNotFoundException exn, PesObjectRef ref )
    {
        final Object[] param = getObjectRefAsParam( ref );
        return new ADMException( MessageId.REPOSITORY_OBJECT_NOT_FOUND, param, exn );
    }
    
    /**
     * Creates an ADMException for the related {@link MessageId#REPOSITORY_OBJECT_NOT_FOUND}
     * using the specified information.
     * 
     * @param exn original exception to wrap
     * @param target information about the failing object
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceNotFoundException exn, IdentificationSpecifier target )
    {
        // target, its identifier and that identifier's value must all be non-null, or this throws
        // before the exception is built.
        final String id = target.getIdentifier().getValue();
        final Object[] param = new Object [] { id };
        return new ADMException( MessageId.REPOSITORY_OBJECT_NOT_FOUND, param, exn );
    }

    /**
     * Creates an ADMException for the related {@link MessageId#USER_NOT_AUTHORIZED}
     * using the specified information.
     * 
     * @param exn original exception to wrap
     * @param ref information about the failing object
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceAuthorizationException exn, PesObjectRef ref )
    {
        final Object[] param = getObjectRefAsParam( ref );
        return new ADMException( MessageId.USER_NOT_AUTHORIZED, param, exn );
    }
    
    /**
     * Creates an ADMException for the related {@link MessageId#USER_NOT_AUTHORIZED}
     * using the specified information.
     * 
     * @param exn original exception to wrap
     * @param target information about the failing object
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceAuthorizationException exn, IdentificationSpecifier target )
    {
        // Same null requirements on target as the not-found variant.
        final String id = target.getIdentifier().getValue();
        final Object[] param = new Object [] { id };
        return new ADMException( MessageId.USER_NOT_AUTHORIZED, param, exn );
    }

    /**
     * Creates an ADMException for the related {@link MessageId#FILE_ALREADY_EXISTS_IN_REPOSITORY}
     * using the specified information.
     * 
     * @param exn original exception to wrap
     * @param ref information about the failing object
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceAlreadyExistsException exn, PesObjectRef ref )
    {
        final Object[] param = getObjectRefAsParam( ref );
        return new ADMException( MessageId.FILE_ALREADY_EXISTS_IN_REPOSITORY, param, exn );
    }

    /**
     * Creates an ADMException for the related {@link MessageId#FILE_ALREADY_EXISTS_IN_REPOSITORY}
     * using the specified information.
     * 
     * @param exn original exception to wrap
     * @param folderResSpec information about the folder being added to
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceAlreadyExistsException exn, ResourceSpecifier folderResSpec )
    {
        // Reports the folder title, not the name of the resource being added.
        final String title = folderResSpec.getResource().getTitle().getValue();
        final Object[] param = new Object [] { title };
        return new ADMException( MessageId.FILE_ALREADY_EXISTS_IN_REPOSITORY, param, exn );
    }

    /**
     * Creates an ADMException for the related {@link MessageId#FILE_ALREADY_EXISTS_IN_REPOSITORY}
     * using the specified information.
     * 
     * @param exn original exception to wrap
     * @param resourceName information about the object failed to save 
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceAlreadyExistsException exn, String resourceName )
    {
        final Object[] param = new Object [] { resourceName };
        return new ADMException( MessageId.FILE_ALREADY_EXISTS_IN_REPOSITORY, param, exn );
    }
 

    /**
     * Creates an ADMException for related {@link RepositoryDatabaseException}.
     * 
     * @param exn original exception to wrap
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( RepositoryDatabaseException exn )
    {
        // Database, concurrency, remote and service failures all share REPOSITORY_EXCEPTION; they
        // can only be told apart through the cause.
        return new ADMException( MessageId.REPOSITORY_EXCEPTION, exn );
    }

    /**
     * Creates an ADMException for related {@link ResourceConcurrencyException}.
     * 
     * @param exn original exception to wrap
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ResourceConcurrencyException exn )
    {
        return new ADMException( MessageId.REPOSITORY_EXCEPTION, exn );
    }

    /**
     * Creates an ADMException for related {@link RemoteException}.
     * 
     * @param exn original exception to wrap
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( RemoteException exn )
    {
        return new ADMException( MessageId.REPOSITORY_EXCEPTION, exn );
    }

    /**
     * Creates an ADMException related to {@link ServiceException}.
     * 
     * @param exn original exception to wrap
     * @return corresponding ADMException to the input exception
     */
    public static ADMException create ( ServiceException exn )
    {
        return new ADMException( MessageId.REPOSITORY_EXCEPTION, exn );
    }
    
    /**
     * Returns a valid parameter, from an object reference, for use in creating ADMException. 
     * 
     * @param ref object reference
     * @return array of an object
     */
    private static Object [] getObjectRefAsParam ( PesObjectRef ref )
    {
        if ( ref == null )
        {
            // The literal text "null" is used so the message placeholder is still filled.
            return new Object [] { "null" };
        }
        
        final String objectId = ref.getId();
        
        // The id is preferred; an empty or null id falls back to the fully qualified name, which
        // may itself be null.
        if ( ( objectId != null ) && ( objectId.length() > 0 ) )
        {
            return new Object [] { objectId };
        }
        else
        {
            final String name = ref.getFullyQualifiedName();
            return new Object [] { name };
        }
    }

    
}
