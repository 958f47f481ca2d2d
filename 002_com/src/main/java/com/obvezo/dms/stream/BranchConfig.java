/*
 * Holds the Processor objects that make up one branch, each under its own role, through plain
 * package-private getters and setters. Single nodes are null until set. The three lists for
 * selection, manual cluster selection and model-specific post-nugget nodes are created empty on
 * first get. The expression list starts as an immutable empty list instead.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.shared.Copyright;
import com.qualara.psapi.transform.Processor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class for holding workspace model result branch configuration information
 */
@Copyright(
        "\r\n\r\n" +
                "Licensed Materials - Property of Northwind\r\n\r\n" +
                "Northwind SPSS Products: Decision Management\r\n\r\n" +
                "\u00a9 Copyright Northwind Ltd. 2010, 2011\r\n\r\n" +
                "US Government Users Restricted Rights - Use, duplication or " +
                "disclosure restricted by GSA ADP\r\n" +
                "Schedule Contract with Northwind Ltd.\r\n\r\n")
final class BranchConfig
{
    private Processor sourceNode;
    private Processor customPostSourceNode;
    /**
     * Starts as the shared immutable list from Collections.emptyList, so calling add on the list
     * from getExpressionNodes before setExpressionNodes throws UnsupportedOperationException.
     */
    private List<Processor> expressionNodes = Collections.emptyList();
    private Processor postExpressionNode;
    private Processor typeNode;
    private Processor adpNode;
    /**
     * Stays null until getSelectionNodes or setSelectionNodes runs; the getter then replaces null
     * with a new ArrayList.
     */
    private List<Processor> selectionNodes;
    private Processor terminalNode;
    private Processor partitionNode;
    private List<Processor> manualClusterSelectionNodes;
    private Processor modelNode;
    private Processor customPostModelNode;
    private Processor reclassifyNode;
    private List<Processor> modelSpecificPostNuggetNodes;
    private Processor optimizationNode;

    Processor getSourceNode() {
        return sourceNode;
    }

    void setSourceNode(Processor sourceNode) {
        this.sourceNode = sourceNode;
    }

    Processor getCustomPostSourceNode() {
        return customPostSourceNode;
    }

    void setCustomPostSourceNode(Processor customPostSourceNode) {
        this.customPostSourceNode = customPostSourceNode;
    }

    List<Processor> getExpressionNodes() {
        return expressionNodes;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it show
     * through getExpressionNodes.
     */
    void setExpressionNodes(List<Processor> expressionNodes) {
        this.expressionNodes = expressionNodes;
    }

    Processor getPostExpressionNode() {
        return postExpressionNode;
    }

    void setPostExpressionNode(Processor postExpressionNode) {
        this.postExpressionNode = postExpressionNode;
    }

    Processor getTypeNode() {
        return typeNode;
    }

    void setTypeNode(Processor typeNode) {
        this.typeNode = typeNode;
    }

    Processor getAdpNode() {
        return adpNode;
    }

    void setAdpNode(Processor adpNode) {
        this.adpNode = adpNode;
    }

    Processor getTerminalNode() {
        return terminalNode;
    }

    void setTerminalNode(Processor terminalNode) {
        this.terminalNode = terminalNode;
    }

    Processor getPartitionNode() {
        return partitionNode;
    }

    void setPartitionNode(Processor partitionNode) {
        this.partitionNode = partitionNode;
    }

    Processor getModelNode() {
        return modelNode;
    }

    void setModelNode(Processor modelNode) {
        this.modelNode = modelNode;
    }

    Processor getCustomPostModelNode() {
        return customPostModelNode;
    }

    void setCustomPostModelNode(Processor customPostModelNode) {
        this.customPostModelNode = customPostModelNode;
    }

    Processor getOptimizationNode() {
        return optimizationNode;
    }

    void setOptimizationNode(Processor optimizationNode) {
        this.optimizationNode = optimizationNode;
    }

    Processor getReclassifyNode() {
        return reclassifyNode;
    }

    void setReclassifyNode(Processor reclassifyNode) {
        this.reclassifyNode = reclassifyNode;
    }

    /**
     * getter for {@link #selectionNodes}, initialise the reference if it is null
     * @return {@link #selectionNodes}
     */
    List<Processor> getSelectionNodes() {
        // If setSelectionNodes was given null, the next call creates a fresh empty list here, so
        // callers can add to the result without a null check.
        if (selectionNodes==null) {
            selectionNodes = new ArrayList<Processor>();
        }
        return selectionNodes;
    }

    /**
     * The list is kept by reference; passing null only resets it to a new empty list on the next
     * get.
     */
    void setSelectionNodes(List<Processor> selectionNodes) {
        this.selectionNodes = selectionNodes;
    }

    /**
     * getter for {@link #manualClusterSelectionNodes}, initialise the reference if it is null
     * @return {@link #manualClusterSelectionNodes}
     */
    List<Processor> getManualClusterSelectionNodes() {
        if (manualClusterSelectionNodes==null) {
            manualClusterSelectionNodes = new ArrayList<Processor>();
        }
        return manualClusterSelectionNodes;
    }
    
    /**
     * Kept by reference; null is replaced by an empty list on the next
     * getManualClusterSelectionNodes call.
     */
    void setManualClusterSelectionNodes(List<Processor> manualClusterSelectionNodes) {
        this.manualClusterSelectionNodes = manualClusterSelectionNodes;
    }

    /**
     * The parameter is stored as modelSpecificPostNuggetNodes; the list is shared with the caller
     * and not copied.
     */
    void setModelSpecificPostNuggetNodes(List<Processor> clusterPostNuggetScoreNodes) {
        this.modelSpecificPostNuggetNodes = clusterPostNuggetScoreNodes;
    }
    /**
     * getter for {@link #modelSpecificPostNuggetNodes}, initialise the reference if it is null
     * @return {@link #modelSpecificPostNuggetNodes}
     */
    List<Processor> getModelSpecificPostNuggetNodes() {
        // Same lazy creation as the other list getters, so this never returns null, even after a
        // null was set.
        if (modelSpecificPostNuggetNodes==null) {
            modelSpecificPostNuggetNodes = new ArrayList<Processor>();
        }
        return modelSpecificPostNuggetNodes;
    }
}
