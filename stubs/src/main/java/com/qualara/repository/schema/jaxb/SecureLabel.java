// Stand-in for the content repository's security of a label (JAX-WS schema bean).
package com.qualara.repository.schema.jaxb;

public class SecureLabel
{
    protected boolean canModify;

    public boolean isCanModify()
    {
        return canModify;
    }

    public void setCanModify(boolean value)
    {
        canModify = value;
    }
}
