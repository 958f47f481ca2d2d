// Stand-in for the content repository's port of the older Axis client.
package com.qualara.repository;

import java.rmi.RemoteException;

import com.qualara.repository.schema.EncryptionKey;
import com.qualara.repository.schema.IdentificationSpecifier;
import com.qualara.repository.schema.ResourceSpecifier;
import com.qualara.repository.schema.types.DeliveryType;

public interface ContentRepository
{
    /** The file, with its content as an attachment of the stub (content id = the attachment href). */
    ResourceSpecifier getFile(IdentificationSpecifier idSpec, DeliveryType delivery, EncryptionKey key) throws RemoteException;
}
