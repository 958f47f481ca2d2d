/*
 * Holds one choice of either a Datasource or a Driver, and getChoiceValue returns whichever setter
 * ran last.
 */
package com.qualara.rdm.connection.xml.rdmcon;

/**
 * Choice of either a datasource or a driver.
 */
@Deprecated
public class DatasourcesItem implements java.io.Serializable {

    private Object _choiceValue;

    private Datasource _datasource;

    private Driver _driver;


    public DatasourcesItem() {
        super();
    }

    public Object getChoiceValue(
    ) 
    {
        return this._choiceValue;
    }

    public Datasource getDatasource(
    ) 
    {
        return this._datasource;
    }

    public Driver getDriver(
    ) 
    {
        return this._driver;
    }

    public void setDatasource(
            final Datasource datasource) 
    {
        this._datasource = datasource;
        // Each setter updates the choice value but leaves the other field as it was. After
        // setDriver and then setDatasource, for example, both getters can return non-null.
        this._choiceValue = datasource;
    }

    public void setDriver(
            final Driver driver) 
    {
        this._driver = driver;
        this._choiceValue = driver;
    }

}
