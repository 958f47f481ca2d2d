package com.obvezo.dms.stream;

import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeReferencedDimension;
import com.obvezo.dms.workspace.TypeReferencedMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A graph of the arcs that connect dimension members.
 */
@Copyright("\r\n\r\n"
         + "Licensed Materials - Property of IBM\r\n"
         + "\r\n"
         + "IBM SPSS Products: Decision Management\r\n"
         + "\r\n"
         + "\u00a9 Copyright IBM Corp. 2010, 2011\r\n"
         + "\r\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
         + "ADP\r\n"
         + "Schedule Contract with IBM Corp.\r\n"
         + "\r\n")
final class DimensionGraph {

    /**
     * Adjacency map from each member to its neighbours. Every parent/child link is stored in both
     * directions, so the graph can be walked from either end.
     */
    private final Map<DimensionMember, Set<DimensionMember>> graph;

    private DimensionGraph(PredictiveApplication app) {
        graph = createGraph(app);
    }

    static DimensionGraph create(PredictiveApplication app) {
        return new DimensionGraph(app);
    }

    /**
     * Finds the connected group of dimension members for a member in the parent dimension.
     *
     * @param parentDimensionName
     *            The parent dimension name.
     * @param childDimensionName
     *            The child dimension name.
     * @param parentMemberNames
     *            The members from the parent dimension. Only those members listed (of all of the
     *            children for that member) are returned.
     *
     * @return a list of connected member groups.
     */
    List<ConnectedMemberGroup> findConnectedMembers(String parentDimensionName,
                                                    String childDimensionName,
                                                    Set<String> parentMemberNames) {
        List<ConnectedMemberGroup> groups = new ArrayList<ConnectedMemberGroup>();
        // Parent members already placed in an earlier group are skipped. Each requested parent
        // therefore belongs to exactly one returned group.
        Set<String> visited = new HashSet<String>(parentMemberNames.size());
        for (String parentMemberName : parentMemberNames) {
            if (!visited.contains(parentMemberName)) {
                DimensionMember parentMember = new DimensionMember(parentDimensionName,
                        parentMemberName);
                // The full requested set is passed so the group can turn away parent members the
                // caller did not ask for.
                ConnectedMemberGroup group = new ConnectedMemberGroup(parentDimensionName,
                        parentMemberNames);
                group.add(parentMember);
                addMembers(group, parentMember, childDimensionName);
                groups.add(group);
                // Every parent-dimension member the walk reached is marked as visited, not only
                // the starting one.
                visited.addAll(group.getMemberNames(parentDimensionName));
            }
        }
        return groups;
    }

    private void addMembers(ConnectedMemberGroup group,
                            DimensionMember pred,
                            String dimensionName) {
        // A member with no links has no entry here, so null means a leaf. The group then holds
        // only the starting member.
        final Set<DimensionMember> successors = graph.get(pred);
        if (successors != null) {
            for (DimensionMember successor : successors) {
                if (successor.getDimensionName().equals(dimensionName)) {
                    // add() returns false for members already in the group and for root-dimension
                    // members outside the requested set. This stops the recursion on cycles and
                    // keeps the walk inside the allowed members.
                    if (group.add(successor)) {
                        // The search alternates between the two dimensions. From a child it goes
                        // back to the parent's dimension, so members that share a child end up in
                        // one group.
                        addMembers(group, successor, pred.getDimensionName());
                    }
                }
            }
        }
    }

    private static Map<DimensionMember, Set<DimensionMember>> createGraph(PredictiveApplication app) {
        final Map<DimensionMember, Set<DimensionMember>> graph =
                new HashMap<DimensionMember, Set<DimensionMember>>();

        // Without interface control the graph stays empty. Every lookup then yields single-member
        // groups.
        if (app.getInterfaceControl() != null) {
            final List<TypeReferencedDimension> dimensions =
                    app.getInterfaceControl().getReferenedDimensionHierarchy();

            // A null parent marks the top level. Top-level members get no link, but their children
            // are still linked to them.
            addLinks(null, dimensions, graph);
        }
        return graph;
    }

    private static void addLinks(DimensionMember parentId,
                                 List<TypeReferencedDimension> dimensions,
                                 Map<DimensionMember, Set<DimensionMember>> graph) {
        for (TypeReferencedDimension dimension : dimensions) {
            for (TypeReferencedMember member : dimension.getMember()) {
                final DimensionMember memberId = new DimensionMember(dimension.getName(),
                        member.getName());
                if (parentId != null) {
                    // create graph links for both directions
                    addLink(parentId, memberId, graph);
                    addLink(memberId, parentId, graph);
                }
                // Recursion follows the hierarchy depth. Each member is linked only to its direct
                // parent, never to grandparents.
                addLinks(memberId, member.getChild(), graph);
            }
        }
    }

    private static void addLink(DimensionMember src,
                                DimensionMember dst,
                                Map<DimensionMember, Set<DimensionMember>> graph) {
        Set<DimensionMember> successors = graph.get(src);
        if (successors == null) {
            // A TreeSet keeps successors in DimensionMember order. This makes traversal and the
            // debug output deterministic.
            successors = new TreeSet<DimensionMember>();
            graph.put(src, successors);
        }
        successors.add(dst);
    }

    String getDebugString() {
        // Keys are sorted through DimensionMember.compareTo, so the output lists dimension first
        // and then member name.
        final List items = new ArrayList(graph.keySet());
        Collections.sort(items);
        final StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            Collection successors = graph.get(item);
            for (Object successor : successors) {
                sb.append(item).append(" => ").append(successor).append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * A group of connected dimension members.
     */
    static final class ConnectedMemberGroup {
        /**
         * dimensionMembers detects duplicates. dimensionMemberNames holds the same members grouped
         * by dimension name, with names kept sorted.
         */
        private final Set<DimensionMember> dimensionMembers = new HashSet<DimensionMember>();
        private final Map<String, Set<String>> dimensionMemberNames =
                new TreeMap<String, Set<String>>();
        private final String rootDimensionName;
        private final Set<String> rootDimensionMembers;

        private ConnectedMemberGroup(String rootDimensionName, Set<String> rootDimensionMembers) {
            this.rootDimensionName = rootDimensionName;
            this.rootDimensionMembers = rootDimensionMembers;
        }

        int size() {
            return dimensionMembers.size();
        }

        private boolean add(DimensionMember member) {
            // Members of the root dimension are accepted only if the caller listed them. Other
            // dimensions are not filtered.
            if (member.getDimensionName().equals(rootDimensionName)
                    && !rootDimensionMembers.contains(member.getMemberName())) {
                return false;
            }

            if (!dimensionMembers.add(member)) {
                return false;
            }

            final String dimensionName = member.getDimensionName();
            Set<String> memberNames = dimensionMemberNames.get(dimensionName);
            if (memberNames == null) {
                memberNames = new TreeSet<String>();
                dimensionMemberNames.put(dimensionName, memberNames);
            }
            memberNames.add(member.getMemberName());

            return true;
        }

        Set<String> getMemberNames(String dimensionName) {
            final Set<String> memberNames = dimensionMemberNames.get(dimensionName);
            // An unknown dimension returns an immutable empty set, never null.
            return memberNames == null ? Collections.<String> emptySet() : memberNames;
        }
    }

    /**
     * Represents a member of a dimension. Dimension members are ordered by dimension name first
     * and then by member name.
     */

    private static final class DimensionMember implements Comparable {
        private final String dimensionName;
        private final String memberName;

        private DimensionMember(String dimensionName, String memberName) {
            this.dimensionName = dimensionName;
            this.memberName = memberName;
        }

        private String getDimensionName() {
            return dimensionName;
        }

        private String getMemberName() {
            return memberName;
        }

        /**
         * Returns whether this dimension member represents the same member of the same dimension as
         * another specified dimension member.
         *
         * @param obj
         *            The object (expected to be an instance of DimensionMember) that this object
         *            is to be compared to.
         *
         * @return A value of true if this dimension member represents the same member of the same
         *         dimension as the specified dimension member. A value of false otherwise.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof DimensionMember)) {
                return false;
            }

            final DimensionMember other = (DimensionMember) obj;
            return memberName.equals(other.memberName) && dimensionName.equals(other.dimensionName);
        }

        /**
         * A hash code method for DimensionMember that depends only on the dimension name and member
         * name strings.
         *
         * @return The hash code for this dimension member object.
         */
        @Override
        public int hashCode() {
            // The hash is consistent with equals because both use exactly these two fields. The
            // sum is symmetric, so swapped names collide, but only in the hash.
            return dimensionName.hashCode() + memberName.hashCode();
        }

        /**
         * Returns a string representation of this object.
         *
         * @return A string representation of this object.
         */
        @Override
        public String toString() {
            return dimensionName + "." + memberName;
        }

        /**
         * Compares this object with the specified object for order.
         *
         * @param obj
         *            The object to be compared.
         * @return A negative integer, zero, or a positive integer, as this object is less than, equal
         *         to, or greater than the specified object.
         * @throws ClassCastException
         *             if the specified object's type prevents it from being compared to this
         *             object.
         */
        @Override
        public int compareTo(Object obj) {
            // A non-DimensionMember argument throws ClassCastException.
            final DimensionMember other = (DimensionMember) obj;
            int res = dimensionName.compareTo(other.dimensionName);
            if (res == 0) {
                res = memberName.compareTo(other.memberName);
            }
            return res;
        }
    }
}
