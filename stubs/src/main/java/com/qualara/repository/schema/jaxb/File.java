// Stand-in for the content repository's file resource (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

import java.util.ArrayList;
import java.util.List;

public class File extends Resource
{
    protected MimeType mimeType;
    protected BinaryContent binaryContent;
    protected AccessControlList accessControlList;
    protected AssociatedKeywordList associatedKeywordList;
    protected List<CustomPropertyValue> customPropertyValue;
    protected List<GenericMetadata> genericMetadata;
    protected CreatedBy createdBy;
    protected CreationDate creationDate;
    protected Author author;
    protected boolean canCreateNewVersion;
    protected boolean canDelete;
    protected boolean canModifyPermissions;
    protected boolean canWrite;

    public MimeType getMimeType()
    {
        return mimeType;
    }

    public void setMimeType(MimeType value)
    {
        mimeType = value;
    }

    public BinaryContent getBinaryContent()
    {
        return binaryContent;
    }

    public void setBinaryContent(BinaryContent value)
    {
        binaryContent = value;
    }

    public AccessControlList getAccessControlList()
    {
        return accessControlList;
    }

    public void setAccessControlList(AccessControlList value)
    {
        accessControlList = value;
    }

    public AssociatedKeywordList getAssociatedKeywordList()
    {
        return associatedKeywordList;
    }

    public void setAssociatedKeywordList(AssociatedKeywordList value)
    {
        associatedKeywordList = value;
    }

    public List<CustomPropertyValue> getCustomPropertyValue()
    {
        if (customPropertyValue == null) {
            customPropertyValue = new ArrayList<CustomPropertyValue>();
        }
        return customPropertyValue;
    }

    public List<GenericMetadata> getGenericMetadata()
    {
        if (genericMetadata == null) {
            genericMetadata = new ArrayList<GenericMetadata>();
        }
        return genericMetadata;
    }

    public CreatedBy getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(CreatedBy value)
    {
        createdBy = value;
    }

    public CreationDate getCreationDate()
    {
        return creationDate;
    }

    public void setCreationDate(CreationDate value)
    {
        creationDate = value;
    }

    public Author getAuthor()
    {
        return author;
    }

    public void setAuthor(Author value)
    {
        author = value;
    }

    public boolean isCanCreateNewVersion()
    {
        return canCreateNewVersion;
    }

    public void setCanCreateNewVersion(boolean value)
    {
        canCreateNewVersion = value;
    }

    public boolean isCanDelete()
    {
        return canDelete;
    }

    public void setCanDelete(boolean value)
    {
        canDelete = value;
    }

    public boolean isCanModifyPermissions()
    {
        return canModifyPermissions;
    }

    public void setCanModifyPermissions(boolean value)
    {
        canModifyPermissions = value;
    }

    public boolean isCanWrite()
    {
        return canWrite;
    }

    public void setCanWrite(boolean value)
    {
        canWrite = value;
    }
}
