package com.obvezo.dms.viz;

import com.obvezo.dms.shared.Copyright;

import java.io.Serializable;

/**
 * Settings for the profit simulation graph
 */
@Copyright(
	"\r\n" +
	"\r\n" +
	"Licensed Materials - Property of Acme\r\n" +
	"\r\n" +
	"Acme SPSS Products: Decision Management\r\n" +
	"\r\n" +
	"\u00a9 Copyright Acme Ltd. 2010, 2011\r\n" +
	"\r\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
	"Schedule Contract with Acme Ltd.\r\n" +
	"\r\n" + 
	"")
public class ProfitSimulationSettings implements Serializable
{
    /**
     * The template bytes are held as given, so a change to the caller's array after construction
     * shows up here too; the no-argument constructor starts this as an empty array rather than
     * null.
     */
    private byte[] vizTemplate;

    /**
     * Starts as an empty string from the no-argument constructor, but the full constructor stores
     * whatever it is passed, including null.
     */
    private String currencySymbol;

    /**
     * The graph title string
     */
    private String graphTitle;

    /**
     * The cost label string
     */
    private String costLabel;

    /**
     * The revenue label string
     */
    private String revenueLabel;

    /**
     * The profit label string
     */
    private String profitLabel;

    /**
     * The max profit label string
     */
    private String maxLabel;

    /**
     * The cost
     */
    private double cost;

    /**
     * The revenue
     */
    private double revenue;

    /**
     * The max profit string
     */
    private String maxProfit;

    /**
     * Constructor
     * 
     * @param vizTemplate
     *                The visualisation template as a byte array
     * @param currencySymbol 
     * @param graphTitle
     *                  The graph title
     * @param costLabel
     *                  The lable for the cost
     * @param revenueLabel
     *                  The lable for the revenue
     * @param profitLabel
     *                  The lable for the profit
     * @param maxLabel
     *                  The lable for the maximum profit
     * @param cost
     *                The cost
     * @param revenue 
     *                The revenue
     * @param maxProfit
     *                The lable for the maximum profit value
     */
    public ProfitSimulationSettings(byte[] vizTemplate, String currencySymbol, String graphTitle, String costLabel, String revenueLabel,
                    String profitLabel, String maxLabel, double cost, double revenue, String maxProfit)
    {
	    // Every argument is stored as passed, with no checks, copies or defaults, so null labels
	    // or a null template stay null here.
	    this.vizTemplate = vizTemplate;
        this.currencySymbol = currencySymbol;
	    this.graphTitle = graphTitle;
        this.costLabel = costLabel;
        this.revenueLabel = revenueLabel;
        this.profitLabel = profitLabel;
        this.maxLabel = maxLabel;
	    this.cost = cost;
	    this.revenue = revenue;
	    this.maxProfit = maxProfit;
    }

    /**
     * Gives every string field and the template a non-null empty value; cost and revenue stay 0.0,
     * and maxProfit is left null because init does not touch it.
     */
    public ProfitSimulationSettings()
    {
        init();
    }

    /**
     * Only the template and the labels get defaults here, so a getter on one of them never returns
     * null until a setter stores one.
     */
    private void init()
    {
        vizTemplate = new byte[] {};
        currencySymbol = "";
        graphTitle = "";
        costLabel = "";
	    revenueLabel = "";
        profitLabel = "";
        maxLabel = "";
    }

    /**
     * Returns the stored array itself, so writing into it changes these settings.
     */
    public byte[] getVizTemplate()
    {
        return vizTemplate;
    }

    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    public String getGraphTitle()
    {
        return graphTitle;
    }

    public String getCostLabel()
    {
        return costLabel;
    }
	
    public String getRevenueLabel() 
    {
		return revenueLabel;
	}

	public String getProfitLabel()
    {
        return profitLabel;
    }

    public String getMaxLabel()
    {
        return maxLabel;
    }

    public double getCost()
    {
        return cost;
    }
	
    public double getRevenue() 
    {
		return revenue;
	}

	/**
	 * Null on an instance built with the no-argument constructor until setMaxProfit is called.
	 */
	public String getMaxProfit()
    {
        return maxProfit;
    }
    
    /**
     * Stores the array as passed; null is accepted and replaces the empty default.
     */
    public void setVizTemplate(byte[] template)
    {
        vizTemplate = template;
    }

    public void setCurrencySymbol(String currencySymbol)
    {
        this.currencySymbol = currencySymbol;
    }

    public void setGraphTitle(String title)
    {
        graphTitle = title;
    }

    public void setCostLabel(String label)
    {
        costLabel = label;
    }
	
    public void setRevenueLabel(String label) 
    {
		revenueLabel = label;
	}

	public void setProfitLabel(String label)
    {
        profitLabel = label;
    }

    public void setMaxLabel(String label)
    {
        maxLabel = label;
    }

    public void setCost(double cost)
    {
        this.cost = cost;
    }
	
    public void setRevenue(double revenue) 
    {
		this.revenue = revenue;
	}

	public void setMaxProfit(String maxProfit)
    {
        this.maxProfit = maxProfit;
    }


}
