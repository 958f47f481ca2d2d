/*
 * Decides, for each child member in the last two levels of every dimension hierarchy, whether it
 * needs its own branch or joins a branch shared with its siblings, keyed per interaction point.
 * The constructor does all the work: it builds one group per interaction point and parent
 * referenced member, then merges groups that are linked through reused child references. Next it
 * runs checks on each merged group for rules, variables, dynamic members, priority and
 * multi-outcome allocations. Only groups that pass every check get map entries, marking all their
 * children as sharing and the first child as creating the common branch. Lookups afterwards only
 * read that map.
 */
package com.obvezo.dms.stream;

import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.rules.EnumAggregationType;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeDecisionRule;
import com.obvezo.dms.rules.TypeRule;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.workspace.LocalRuleValueSource;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeDeployment;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeLocalRule;
import com.obvezo.dms.workspace.TypeMemberSelection;
import com.obvezo.dms.workspace.TypeReferencedDimension;
import com.obvezo.dms.workspace.TypeReferencedMember;
import com.obvezo.dms.workspace.TypeValueSource;
import com.obvezo.dms.workspace.TypeVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Works out, per interaction point, which child members of the last two levels of each
 * dimension hierarchy can share one common branch instead of each getting its own.
 */
@Copyright(
        "\r\n\r\n" +
                "Licensed Materials - Property of Northwind\r\n\r\n" +
                "Northwind SPSS Products: Decision Management\r\n\r\n" +
                "\u00a9 Copyright Northwind Ltd. 2014\r\n\r\n" +
                "US Government Users Restricted Rights - Use, duplication or " +
                "disclosure restricted by GSA ADP\r\n" +
                "Schedule Contract with Northwind Ltd.\r\n\r\n")
public class BranchMergeUtil
{
    /**
     * Read by every check; set once in the constructor.
     */
    private PredictiveApplication i_application;
    /**
     * Keys are interaction point + "_" + child member name. Entries exist only for members of
     * groups that need no branch of their own.
     */
    private final Map<String, MemberBranchInfo> i_memberBranchInfo = new HashMap<String, MemberBranchInfo>();
    /**
     * Filled lazily by getIpsFromWorkspace; after the first fill it always has at least one
     * element.
     */
    private List<String> i_ips;

    /**
     * All analysis runs here, so changes made to the application after construction are not
     * reflected in later lookups.
     */
    BranchMergeUtil(PredictiveApplication application) {
        i_application = application;
        initMemberBranchInfo();
    }

    /**
     * A member with no entry, for example one in a group that has a selection rule, defaults to
     * needing its own branch.
     */
    boolean isMemberNeedsOwnBranch (String memberName, String ip) {
        MemberBranchInfo memberBranchInfo = getMemberBranchInfo(memberName, ip);
        if (memberBranchInfo != null) {
            return memberBranchInfo.isMemberNeedsOwnBranch();
        }
        return true;
    }

    /**
     * Only the first child member of a group that shares one branch returns true; members with no
     * entry return false.
     */
    boolean isMemberCreatingCommonBranch (String memberName, String ip) {
        MemberBranchInfo memberBranchInfo = getMemberBranchInfo(memberName, ip);
        if (memberBranchInfo != null) {
            return memberBranchInfo.isMemberCreatingCommonBranch();
        }
        return false;
    }

    private MemberBranchInfo getMemberBranchInfo (String memberName, String ip) {

        // A null interaction point maps to "", so null and "M1" give the key "_M1", the same key
        // written for the no-interaction-point case.
        if (ip == null) {
            ip = "";
        }
        String key = ip + "_" + memberName;
        if (i_memberBranchInfo.containsKey(key)) {
            return i_memberBranchInfo.get(key);
        }
        return null;

    }
    /**
     * Only the last two levels of each hierarchy are compared; families with a single dimension
     * are skipped.
     */
    private void initMemberBranchInfo () {
        List<List<TypeDimension>> dimHierarchies = Applications.getDimensionHierarchies(i_application);

        for (List<TypeDimension> dimFamily : dimHierarchies) {

            if (dimFamily.size() >= 2) {
                TypeDimension parentDim = dimFamily.get(dimFamily.size() - 2);
                TypeDimension childDim = dimFamily.get(dimFamily.size() - 1);
                processing(parentDim, childDim, getIpsFromWorkspace());
            }
        }
    }
    /**
     * A parent referenced member that lists several interaction points produces one group per
     * interaction point, each holding the same children.
     */
    private void processing (TypeDimension parentDim, TypeDimension childDim, List<String> ips) {

        List<MemberGroup> originalMemberGroups = new ArrayList<MemberGroup>();
        List<TypeReferencedMember> parentRefMembers = Applications.getRefMembersByDimName(i_application, parentDim.getName());

        if (parentRefMembers != null && parentRefMembers.size() != 0) {

            for (String ip : ips) {
                for (TypeReferencedMember parentRefMember : parentRefMembers) {

                    TypeDimensionMember parentMember = Applications.getDimensionMemberByMemberName(i_application, parentRefMember.getName());
                    List<String> memberIps = getIpsFromMember(parentMember);

                    // The interaction points come from the parent's root members; the "" entry
                    // lets parents without any points match the workspace's "" fallback.
                    if (memberIps.contains(ip)) {

                        MemberGroup memberGroup = new MemberGroup();
                        memberGroup.setIp(ip);
                        memberGroup.getParentMembers().add(parentMember);
                        memberGroup.setChildDim(childDim);

                        // Child members and their referenced entries are appended in step, so the
                        // same index in both lists refers to the same child.
                        for (TypeReferencedDimension childRefDim : parentRefMember.getChild()) {
                            for (TypeReferencedMember childRefMember : childRefDim.getMember()) {

                                memberGroup.getChildMembers().add(Applications.getDimensionMemberByMemberName(i_application, childRefMember.getName()));
                                memberGroup.getChildRefMembers().add(childRefMember);
                            }
                        }

                        originalMemberGroups.add(memberGroup);
                    }
                }
            }

        } else {

            MemberGroup memberGroup = new MemberGroup();
            memberGroup.setIp("");
            memberGroup.getParentMembers().addAll(parentDim.getMember());
            memberGroup.getChildMembers().addAll(childDim.getMember());
            memberGroup.setChildDim(childDim);
        }

        List<MemberGroup> mergedMemberGroups = mergeMemberGroups(originalMemberGroups);

        setMemberBranchInfo(mergedMemberGroups);

    }

    /**
     * Groups are first bucketed by interaction point in workspace order; a group whose point is
     * not in the workspace list is dropped here.
     */
    private List<MemberGroup> mergeMemberGroups (List<MemberGroup> originalMemberGroups) {


        Map<String, List<MemberGroup>> allMemberGroupedByIP = new HashMap<String, List<MemberGroup>>();

        for (String ip : getIpsFromWorkspace()) {
            allMemberGroupedByIP.put(ip, new ArrayList<MemberGroup>());
            for (MemberGroup memberGroup : originalMemberGroups) {
                if (memberGroup.getIp().equals(ip)) {
                    allMemberGroupedByIP.get(ip).add(memberGroup);
                }
            }
        }

        List<MemberGroup> mergedMemberGroups = new ArrayList<MemberGroup>();

        for (String ip : getIpsFromWorkspace()) {

            List<MemberGroup> eachMemberGroups = allMemberGroupedByIP.get(ip);

            // groups linked through reused child members get the same uuid and are merged below
            for (MemberGroup memberGroup : eachMemberGroups) {
                List<TypeReferencedMember> sharedMembers = memberGroup.getSharedMembers();
                // Only groups with at least one reused child get a uuid; a group without one keeps
                // a null uuid and passes through unmerged.
                if (memberGroup.getUuid() == null && sharedMembers.size() != 0) {

                    String uuid = UUID.randomUUID().toString();
                    memberGroup.setUuid(uuid);
                    // Spreads the uuid transitively: with P1 {A*}, P2 {A*, D*} and P3 {D*}
                    // (asterisk = reused), P1 links P2 through A and P2 links P3 through D, so all
                    // three share one uuid.
                    findRelativeGroups(sharedMembers, eachMemberGroups, uuid);
                }

            }

            // The first group of each uuid in list order absorbs every other group with that uuid.
            // Those groups are marked for removal and then skipped as groupA. In the example, P1
            // ends with parents [P1, P2, P3] and child A listed twice.
            for (MemberGroup groupA : eachMemberGroups) {

                if (!groupA.isToRemove()) {

                    for (MemberGroup groupB : eachMemberGroups) {
                        // MemberGroup does not override equals, so this compares identity and
                        // skips merging a group into itself.
                        if (!groupA.equals(groupB) && groupA.getUuid() != null && groupB.getUuid() != null && groupA.getUuid().equals(groupB.getUuid())) {
                            mergeTwoGroups(groupA, groupB);
                        }
                    }
                }

            }


            for (MemberGroup memberGroup : eachMemberGroups) {
                if (!memberGroup.isToRemove()) {
                    mergedMemberGroups.add(memberGroup);
                }
            }
        }


        return mergedMemberGroups;
    }

    /**
     * Only the flag changes on groupB; its lists are copied into groupA and left as they are.
     */
    private void mergeTwoGroups (MemberGroup groupA, MemberGroup groupB) {
        groupB.setToRemove(true);
        groupA.getParentMembers().addAll(groupB.getParentMembers());
        groupA.getChildMembers().addAll(groupB.getChildMembers());
        groupA.getChildRefMembers().addAll(groupB.getChildRefMembers());
    }

    /**
     * Several reused children of one neighbour may match and recurse again. Each recursion only
     * visits groups whose uuid is still null, and the uuid is set before recursing, so the walk
     * ends. Members are matched by name.
     */
    private void findRelativeGroups (List<TypeReferencedMember> sharedMembers, List<MemberGroup> neighbourMemberGroups, String uuid) {
        for (TypeReferencedMember sharedMember : sharedMembers) {
            for (MemberGroup neighbourMemberGroup : neighbourMemberGroups) {
                if (neighbourMemberGroup.getUuid() == null) {
                    List<TypeReferencedMember> sharedMembersInNeighbour = neighbourMemberGroup.getSharedMembers();
                    for (TypeReferencedMember sharedMemberInNeighbour : sharedMembersInNeighbour) {
                        if (sharedMember.getName().equals(sharedMemberInNeighbour.getName())) {
                            neighbourMemberGroup.setUuid(uuid);
                            findRelativeGroups(sharedMembersInNeighbour, neighbourMemberGroups, uuid);
                        }
                    }
                }
            }
        }
    }

    /**
     * Groups that need a branch add no entries, so their children keep the lookup defaults. A
     * later group writing the same key overwrites the earlier entry.
     */
    private void setMemberBranchInfo(List<MemberGroup> mergedMemberGroups) {
        for (MemberGroup memberGroup : mergedMemberGroups) {

            boolean isBranchNeededForMemberGroup = isBranchNeededForMemberGroup(memberGroup.getChildDim(), memberGroup.getParentMembers(), memberGroup.getChildMembers());
            if (!isBranchNeededForMemberGroup) {
                for (int i = 0; i < memberGroup.getChildMembers().size(); i ++) {
                    TypeDimensionMember childMember = memberGroup.getChildMembers().get(i);
                    MemberBranchInfo memberBranchInfo = new MemberBranchInfo();
                    memberBranchInfo.setMemberNeedsOwnBranch(false);
                    // Compared by name, so a child repeated through merging, such as A in the
                    // example, also creates the common branch. Both writes use the same key and
                    // the same values.
                    memberBranchInfo.setMemberCreatingCommonBranch(childMember.getName().equals(memberGroup.getChildMembers().get(0).getName()));
                    i_memberBranchInfo.put(memberGroup.getIp()+"_"+childMember.getName(), memberBranchInfo);
                }
            }
        }
    }

    /**
     * Any single check returning true keeps every child of the group on its own branch.
     */
    private boolean isBranchNeededForMemberGroup (TypeDimension childDim, List<TypeDimensionMember> parentMembers, List<TypeDimensionMember> childMembers) {
        if (hasRule(childMembers)
                || hasVariable(childDim)
                || hasDynamicAllocation(childMembers)
                || hasPriority(childDim)
                || isMultipleOutcome(parentMembers)
                ) {
            return true;
        }
        return false;

    }

    /**
     * A definition counts only when it is non-blank and does not contain "Identical_equation". The
     * base selection is tested the same way, so a blank definition with no base selection means no
     * rule.
     */
    private boolean hasRule(List<TypeDimensionMember> members) {

        for (TypeDimensionMember member : members) {
            if (member.getSelection() != null) {

                TypeMemberSelection selectionRule = member.getSelection();
                String definition = selectionRule.getDefinition();

                if (definition != null && !definition.trim().equals("") && !definition.contains("Identical_equation")) {
                    return true;
                }
                TypeLocalRule baseSelection = selectionRule.getBaseSelection();
                if (baseSelection != null && baseSelection.getDefinition() != null && !baseSelection.getDefinition().trim().equals("") && !baseSelection.getDefinition().contains("Identical_equation")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Any variable on the child dimension forces separate branches, whatever the members hold.
     */
    private boolean hasVariable (TypeDimension childDim) {
        List<TypeVariable> variable = childDim.getVariable();
        if (variable.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * The child dimension being the application's priority dimension forces separate branches.
     */
    private boolean hasPriority (TypeDimension childDim) {
        String priorityDim = i_application.getPriorityDimension();
        if (priorityDim != null && priorityDim.equals(childDim.getName())) {
            return true;
        }
        return false;
    }

    private boolean hasDynamicAllocation (List<TypeDimensionMember> members) {
        for (TypeDimensionMember member : members) {
            if (member.isDynamic()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Allocations of all parents are pooled, so one multi-outcome rule on any merged parent
     * affects the whole group. Only LocalRuleValueSource values are parsed.
     */
    private boolean isMultipleOutcome (List<TypeDimensionMember> parentMembers) {

        List<TypeDimensionAllocation> allocations = new ArrayList<TypeDimensionAllocation>();
        for (TypeDimensionMember parentMember : parentMembers) {
            allocations.addAll(parentMember.getAllocation());
        }

        if (allocations != null && allocations.size() != 0) {

            for (TypeDimensionAllocation allocation : allocations) {
                TypeValueSource value = allocation.getValue();
                if (value != null && value instanceof LocalRuleValueSource) {
                    LocalRuleValueSource valueSource = (LocalRuleValueSource) value;
                    String definition = valueSource.getRule().getDefinition();
                    Rule baseRule = null;
                    try {
                        baseRule = (Rule) JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", definition);
                    } catch (JAXBException e) {
                        Logger.getLogger(getClass()).error("Exception converting rule from rule definition", e);
                        return true;
                    }
                    if (baseRule == null) {
                        return true;
                    }

                    TypeRule rule = baseRule.getRule();
                    if (rule instanceof TypeDecisionRule) {
                        TypeDecisionRule decisionRule = (TypeDecisionRule) rule;
                        // Either an ALL_MATCHES aggregation or a multi-valued decision rule can
                        // yield more than one outcome per parent.
                        if ((decisionRule.getAggregation() != null && decisionRule.getAggregation().equals(EnumAggregationType.ALL_MATCHES))
                                || decisionRule.isMultiValued()) {
                            return true;
                        }

                    }
                }
            }
        }

        return false;
    }
    /**
     * Collects enabled interaction points with non-empty values, in deployment order. If none
     * qualify, the list is the single entry "", meaning no interaction point.
     */
    private List<String> getIpsFromWorkspace() {
        if (i_ips == null || i_ips.size() == 0) {
            List<TypeDeployment.InteractionPoint> interactionPoints = i_application.getDeployment().getInteractionPoint();
            i_ips = new ArrayList<String>();
            for (TypeDeployment.InteractionPoint ip : interactionPoints) {
                if (ip.isIsEnabled() && ip.getValue() != null && !ip.getValue().equals("")) {
                    i_ips.add(ip.getValue());
                }
            }

            // an empty string stands for "no interaction point"
            if (i_ips.size() == 0) {
                i_ips.add("");
            }
        }
        return i_ips;
    }
    /**
     * Uses the interaction points of the member's root members, and a later root with a non-empty
     * list replaces an earlier one. With no root members at all the result is empty, so the parent
     * joins no group.
     */
    private List<String> getIpsFromMember(TypeDimensionMember member) {
        List<TypeDimensionMember> rootMembers = Applications.getRootMembersByChildMember(i_application, member);
        List<String> ips = new ArrayList<String>();
        for  (TypeDimensionMember rootMember : rootMembers) {
            if (rootMember.getSelection() != null && rootMember.getSelection().getInteractionPoint() != null && rootMember.getSelection().getInteractionPoint().size() != 0) {
                ips = rootMember.getSelection().getInteractionPoint();
            }
            if (ips.size() == 0) {
                ips.add("");
            }
        }
        return ips;
    }

    /**
     * The defaults match the lookup defaults used when a member has no entry.
     */
    private class MemberBranchInfo {
        private boolean i_isMemberNeedsOwnBranch = true;
        private boolean i_isMemberCreatingCommonBranch = false;

        public boolean isMemberNeedsOwnBranch() {
            return i_isMemberNeedsOwnBranch;
        }

        public void setMemberNeedsOwnBranch(boolean isMemberNeedsOwnBranch) {
            i_isMemberNeedsOwnBranch = isMemberNeedsOwnBranch;
        }

        public boolean isMemberCreatingCommonBranch() {
            return i_isMemberCreatingCommonBranch;
        }

        public void setMemberCreatingCommonBranch(boolean isMemberCreatingCommonBranch) {
            i_isMemberCreatingCommonBranch = isMemberCreatingCommonBranch;
        }
    }

    /**
     * One parent's children for one interaction point, or several such parents after merging. The
     * uuid ties linked groups together and the flag marks groups absorbed into another.
     */
    private class MemberGroup {

        private String i_uuid;
        private String i_ip;
        private TypeDimension i_childDim;
        private List<TypeDimensionMember> i_parentMembers;
        private List<TypeDimensionMember> i_childMembers;
        private List<TypeReferencedMember> i_childRefMembers;
        private boolean i_isToRemove;

        /**
         * Builds a new list on each call from the reused child references; these drive the uuid
         * linking.
         */
        public List<TypeReferencedMember> getSharedMembers() {
            List<TypeReferencedMember> sharedMembers = new ArrayList<TypeReferencedMember>();
            for (TypeReferencedMember refMember : getChildRefMembers()) {
                if (refMember.isReused()) {
                    sharedMembers.add(refMember);
                }
            }
            return sharedMembers;
        }

        /**
         * A null interaction point is reported as "", so the bucketing in mergeMemberGroups can
         * call equals on it.
         */
        public String getIp() {
            return i_ip != null?i_ip:"";
        }

        public void setIp(String ip) {
            i_ip = ip;
        }

        public TypeDimension getChildDim() {
            return i_childDim;
        }

        public void setChildDim(TypeDimension childDim) {
            i_childDim = childDim;
        }

        public List<TypeDimensionMember> getParentMembers() {

            if (i_parentMembers == null) {
                i_parentMembers = new ArrayList<TypeDimensionMember>();
            }
            return i_parentMembers;
        }

        public List<TypeDimensionMember> getChildMembers() {

            if (i_childMembers == null) {
                i_childMembers = new ArrayList<TypeDimensionMember>();
            }
            return i_childMembers;

        }

        public List<TypeReferencedMember> getChildRefMembers() {
            if (i_childRefMembers == null) {
                i_childRefMembers = new ArrayList<TypeReferencedMember>();
            }
            return i_childRefMembers;
        }

        public String getUuid() {
            return i_uuid;
        }

        public void setUuid(String uuid) {
            i_uuid = uuid;
        }

        public boolean isToRemove() {
            return i_isToRemove;
        }


        public void setToRemove(boolean isToRemove) {
            i_isToRemove = isToRemove;
        }

    }
}
