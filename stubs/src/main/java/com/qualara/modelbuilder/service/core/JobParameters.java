// Stand-in for the modelling service's parameters of a job: the nodes to run, their tags,
// node credentials and the server definitions.
package com.qualara.modelbuilder.service.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobParameters {
    private final List<String> nodes = new ArrayList<>();
    private final Map<String, String> tags = new HashMap<>();
    private final Map<String, String[]> passwords = new HashMap<>();
    private String modelerServerDefinitionId;
    private String modelerServerCredentialId;
    private byte[] modelerServerSsoToken;
    private String aeServerCredId;
    private boolean sameSession;
    private boolean streamUpdated;

    public void addNode(String nodeId) {
        nodes.add(nodeId);
    }

    public void addNodes(List<String> nodeIds) {
        nodes.addAll(nodeIds);
    }

    public List<String> getNodes() {
        return nodes;
    }

    public void setTag(String nodeId, String tag) {
        tags.put(tag, nodeId);
    }

    /** The node given the tag, or null. */
    public String getNodeByTag(String tag) {
        return tags.get(tag);
    }

    /** Sets the secret a node uses (its type tells which node property takes it). */
    public void setPassword(String nodeId, String type, String password) {
        passwords.put(nodeId, new String[] {type, password});
    }

    public String[] getPassword(String nodeId) {
        return passwords.get(nodeId);
    }

    public String getModelerServerDefinitionId() {
        return modelerServerDefinitionId;
    }

    public void setModelerServerDefinitionId(String id) {
        this.modelerServerDefinitionId = id;
    }

    public String getModelerServerCredentialId() {
        return modelerServerCredentialId;
    }

    public void setModelerServerCredentialId(String id) {
        this.modelerServerCredentialId = id;
    }

    public byte[] getModelerServerSsoToken() {
        return modelerServerSsoToken;
    }

    public void setModelerServerSsoToken(byte[] token) {
        this.modelerServerSsoToken = token;
    }

    public String getAEServerCredID() {
        return aeServerCredId;
    }

    public void setAEServerCredID(String id) {
        this.aeServerCredId = id;
    }

    public boolean isSameSession() {
        return sameSession;
    }

    public void setSameSession(boolean sameSession) {
        this.sameSession = sameSession;
    }

    public boolean isStreamUpdated() {
        return streamUpdated;
    }

    public void setStreamUpdated(boolean streamUpdated) {
        this.streamUpdated = streamUpdated;
    }
}
