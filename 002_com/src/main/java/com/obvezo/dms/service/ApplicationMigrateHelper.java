/*
 * Upgrades a TypePredictiveApplication workspace in place to application version 18.0 by running
 * the version steps in turn (6 to 7, 7 to 8, 8 to 17, 17 to 18) and stamping the version string
 * after each one. migrate is the entry point: it records the starting version in previousVersion
 * and treats a missing version as 6.0. After the steps it always tidies dimension member
 * allocations and variable values. The steps build on one another: the 6 to 7 step replaces data
 * set object references with names, and the 7 to 8 credential step resolves those names through
 * DataSets.getDataSetByName. The 7 to 8 step also copies the inputs key into the entity ID before
 * the 8 to 17 step can clear that key in favour of input source relationships.
 */
package com.obvezo.dms.service;

import com.obvezo.dms.dataset.CognosTable;
import com.obvezo.dms.dataset.DatabaseTable;
import com.obvezo.dms.dataset.SpssFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.dataset.TypeDataSetAttribute;
import com.obvezo.dms.dataset.TypeDataSetExpression;
import com.obvezo.dms.dataset.TypeDataSetKey;
import com.obvezo.dms.dataset.TypeDerivedAttribute;
import com.obvezo.dms.dataset.TypeKeyAttribute;
import com.obvezo.dms.dataset.TypeModelerExpression;
import com.obvezo.dms.dataset.TypeOriginalAttribute;
import com.obvezo.dms.pes.JaxbHelper;
import com.obvezo.dms.rules.Rule;
import com.obvezo.dms.rules.TypeExpression;
import com.obvezo.dms.rules.TypeExpressionRule;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.Attributes;
import com.obvezo.dms.shared.Copyright;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.FieldNames;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.shared.VersionNumber;
import com.obvezo.dms.shared.parser.ExpressionTransformer;
import com.obvezo.dms.workspace.ConstantValueSource;
import com.obvezo.dms.workspace.EnumAttributeReferenced;
import com.obvezo.dms.workspace.EnumConstraintType;
import com.obvezo.dms.workspace.EnumOPLValueType;
import com.obvezo.dms.workspace.EnumOptimizationOutputRole;
import com.obvezo.dms.workspace.EnumRelationshipType;
import com.obvezo.dms.workspace.TypeConstraint;
import com.obvezo.dms.workspace.TypeConstraintBoundary;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionAllocation;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeEntityField;
import com.obvezo.dms.workspace.TypeExpressionFormat;
import com.obvezo.dms.workspace.TypeExternalUsage;
import com.obvezo.dms.workspace.TypeInputSource;
import com.obvezo.dms.workspace.TypeInputSourceRelationship;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeOptimizationDefinition;
import com.obvezo.dms.workspace.TypeOptimizationOutput;
import com.obvezo.dms.workspace.TypePredictiveApplication;
import com.obvezo.dms.workspace.TypeSimulateTask;
import com.obvezo.dms.workspace.TypeTask;
import com.obvezo.dms.workspace.TypeTaskDatabaseCredentials;
import com.obvezo.dms.workspace.TypeTaskInformation;
import com.obvezo.dms.workspace.TypeTestTask;
import com.obvezo.dms.workspace.TypeVariable;
import com.obvezo.dms.workspace.TypeVariableValue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

@Copyright("\r\n\r\n" +
"Licensed Materials - Property of Acme Software\r\n\r\n" +
"Acme Software Products: Decision Management\r\n\r\n" +
"© Copyright Acme Software 2010, 2014\r\n\r\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
"Schedule Contract with Acme Software.\r\n\r\n")
public class ApplicationMigrateHelper {
    /**
     * Version markers for majors 7, 8, 17 and 18, built with VersionNumber's single-number
     * constructor.
     */
    public static final VersionNumber DM_7 = new VersionNumber(7);
    public static final VersionNumber DM_8 = new VersionNumber(8);
    public static final VersionNumber DM_17 = new VersionNumber(17);
    public static final VersionNumber DM_18 = new VersionNumber(18);
    /**
     * Matches the string that the last step in migrate writes into the workspace.
     */
    public static final String LATEST_VERSION = "18.0";

    /**
     * Mutates the given workspace; the steps run in ascending order, so each later step sees the
     * output of the earlier ones.
     */
    public static void migrate(TypePredictiveApplication workspace) {
        // Captured before any change, so previousVersion stays null for a workspace that had no
        // version, even though the next line stamps it as 6.0.
        workspace.setPreviousVersion(workspace.getAppsVersion());
        if (workspace.getAppsVersion() == null)
            correctApplicationVersion(workspace, "6.0");
        
        // Parsed once, before any step runs, so the version strings written inside the chain do
        // not change which of the later checks pass.
        VersionNumber currentVersion = VersionNumber.parseVersionString(workspace.getAppsVersion());

        // A step runs only when check returns false for its major number; the version is stamped
        // right after that step.
        if (!currentVersion.check(7)) {
            migrateApplicationV6ToV7(workspace);
            correctApplicationVersion(workspace, "7.0");
        }

        if (!currentVersion.check(8)) {
            migrateApplicationV7ToV8(workspace);
            correctApplicationVersion(workspace, "8.0");
        }

        if (!currentVersion.check(17)) {
            migrateApplicationV8ToV17(workspace);
            correctApplicationVersion(workspace, "17.0");
        }

        if (!currentVersion.check(18)) {
            migrateApplicationV17toV18(workspace);
            correctApplicationVersion(workspace, "18.0");
        }
        
        // Runs on every migration, whatever the starting version, including a workspace that is
        // already at 18.0.
        cleanDuplicatedAndInvalidDate(workspace);
    }

    /**
     * Ignores a null workspace; callers inside migrate always pass the same non-null workspace
     * they are migrating.
     */
    private static void correctApplicationVersion(TypePredictiveApplication workspace, String version) {
        if (workspace != null) {
            workspace.setAppsVersion(version);
        }
    }

    /**
     * Replaces embedded data set objects with references by name: the primary data set and the
     * source data set of each build, evaluate, test and score task.
     */
    private static void migrateApplicationV6ToV7(TypePredictiveApplication application) {
        if (application.getInputs() != null) {
            TypeDataSet primaryDataSet = application.getInputs().getPrimaryDataSet();
            if (primaryDataSet != null) {
                // The lookup is by name only, so a data set with the same name already in the list
                // is kept and the primary object is not added twice.
                TypeDataSet lookup = DataSets.getDataSetByName(primaryDataSet.getName(), application.getInputs().getOtherDataSet());
                // If the primary data set is not among the other data sets, add it back
                if (lookup == null) {
                    application.getInputs().getOtherDataSet().add(primaryDataSet);
                }
                
                // Only the name is kept from here on; later steps find the primary data set
                // through Applications.getPrimaryDataSet rather than through this field.
                application.getInputs().setPrimaryDataSetName(primaryDataSet.getName());
                application.getInputs().setPrimaryDataSet(null);
            }
			// This loop also reaches the primary data set that was just added to the list.
			for (TypeDataSet dataSet : application.getInputs().getOtherDataSet()) {
				// drop the old join expression of each data set
				dataSet.setExpression(null);
			}
        }

        // For each task the name is copied before the object is nulled; a task whose source data
        // set is already null keeps its existing name.
        if (application.getTasks() != null) {
            TypeTaskInformation tasks = application.getTasks();
            if (tasks.getBuild() != null && tasks.getBuild().getSourceDataSet() != null) {
                tasks.getBuild().setSourceDataSetName(tasks.getBuild().getSourceDataSet().getName());
                tasks.getBuild().setSourceDataSet(null);
            }

            if (tasks.getEvaluate() != null && tasks.getEvaluate().getSourceDataSet() != null) {
                tasks.getEvaluate().setSourceDataSetName(tasks.getEvaluate().getSourceDataSet().getName());
                tasks.getEvaluate().setSourceDataSet(null);
            }

            for (TypeTestTask task : tasks.getTest()) {
                if (task.getDataSetInput() != null && task.getDataSetInput().getSourceDataSet() != null) {
                    task.getDataSetInput().setSourceDataSetName(task.getDataSetInput().getSourceDataSet().getName());
                    task.getDataSetInput().setSourceDataSet(null);
                }
            }

            if (tasks.getScore() != null && tasks.getScore().getSourceDataSet() != null) {
                tasks.getScore().setSourceDataSetName(tasks.getScore().getSourceDataSet().getName());
                tasks.getScore().setSourceDataSet(null);
            }
        }
    }

    /**
     * The credential step relies on the source data set names written by the 6 to 7 step.
     */
    private static void migrateApplicationV7ToV8(TypePredictiveApplication application) {
    	migrateContributionVariable(application);
 
    	migrateTaskSourceCredentialV7(application);
    	
        // Must run before migrateKeyToRelationship, which sets the inputs key to null when input
        // sources exist; an existing entity ID is never overwritten.
        replicateJoinKeyAndEntityID(application);
    }

    /**
     * Copies the key into the entity ID only when a key exists and no entity ID has been set yet.
     */
    private static void replicateJoinKeyAndEntityID(TypePredictiveApplication app) {
		if (app != null 
			&& app.getInputs() != null 
			&& app.getInputs().getKey() != null 
			&& app.getInputs().getEntityID() == null) {
				app.getInputs().setEntityID(cloneTypeDataSetKey(app.getInputs().getKey()));
		}
	}

	/**
	 * Builds a new key and new key attribute objects, so the entity ID does not hold the same
	 * TypeKeyAttribute instances as the key; only the attribute name is copied into each new
	 * attribute.
	 */
	private static TypeDataSetKey cloneTypeDataSetKey(TypeDataSetKey originalKey) {
		TypeDataSetKey newKey = new TypeDataSetKey();
		newKey.setName(originalKey.getName());
		newKey.setIsApplicationViewKey(originalKey.isIsApplicationViewKey());
		for (TypeKeyAttribute keyAttr : originalKey.getKeyAttribute()) {
			TypeKeyAttribute newKeyAttr = new TypeKeyAttribute();
			newKeyAttr.setAttributeName(keyAttr.getAttributeName());
			newKey.getKeyAttribute().add(newKeyAttr);
		}
		return newKey;
	}


	/**
	 * Converts a single contribution variable name into an objective-value optimization output and
	 * clears the old field, so a second run finds nothing to convert.
	 */
	private static void migrateContributionVariable(TypePredictiveApplication workspace) {
		if (Applications.hasCPLEXOptimization(workspace)) {
			String contributionVar = workspace.getOptimization().getOPLMapping().getContributionVariable();
			
			// A null and an empty string are both treated as having no contribution variable.
			boolean hasContribution = contributionVar != null && contributionVar.length() > 0;
			if (hasContribution) {
				workspace.getOptimization().getOPLMapping().setContributionVariable(null);
	            
				TypeOptimizationOutput output = new TypeOptimizationOutput();
				// The output name is derived from the application's objective value name through
				// FieldNames, while the OPL variable it reads stays the old contribution variable,
				// e.g. a contribution variable "profit" becomes the valueVariable of that output,
				// typed FLOAT.
				String outputName = FieldNames.makeObjectiveField(Applications.getObjectiveValueName(workspace));
				
				output.setName(outputName);
				output.setValueVariable(contributionVar);
				output.setVariableType(EnumOPLValueType.FLOAT);
				output.setRole(EnumOptimizationOutputRole.OBJECTIVE_VALUE);
				output.setSelectionOnly(Boolean.FALSE);
				
				workspace.getOptimization().getOPLMapping().getOptimizationOutput().add(output);
			}			
		}
	}

	/**
	 * A test task whose getDataSetInput() returns null is treated as having no source data set,
	 * the way the V6-to-V7 step treats it.
	 */
	private static void migrateTaskSourceCredentialV7(TypePredictiveApplication application) {
		if (application != null
			&& application.getTasks() != null) {
			TypeTaskInformation tasks = application.getTasks();

			if (tasks.getBuild() != null) {
				migrateApplicationV6TaskSourceCredential(tasks.getBuild(),
						getDBDataSourceName(application, tasks.getBuild().getSourceDataSetName()));
			}

			if (tasks.getEvaluate() != null) {
				migrateApplicationV6TaskSourceCredential(tasks.getEvaluate(),
						getDBDataSourceName(application, tasks.getEvaluate().getSourceDataSetName()));
			}

			if (tasks.getScore() != null) {
				migrateApplicationV6TaskSourceCredential(tasks.getScore(),
						getDBDataSourceName(application, tasks.getScore().getSourceDataSetName()));
			}

			for (TypeTestTask task : tasks.getTest()) {
				migrateApplicationV6TaskSourceCredential(task,
						getDBDataSourceName(application, task.getDataSetInput() != null ? task.getDataSetInput().getSourceDataSetName() : null));
			}
			
			// Simulate tasks are handled here but had no source data set object to convert in the
			// 6 to 7 step; their name is read directly.
			for(TypeSimulateTask task : tasks.getSimulate()) {
				migrateApplicationV6TaskSourceCredential(task,
						getDBDataSourceName(application, task.getSourceDataSetName()));
			}
		}
	}

	/**
	 * Returns the names of data sets whose credentials a task must keep: the source data set
	 * itself, then each data set joined to it through an input source, each only when it has a
	 * table that needs a credential. The list is empty when the name is null or empty, when no
	 * data set has that name, or when the source data set needs no credential.
	 */
	private static List<String> getDBDataSourceName(TypePredictiveApplication application, String taskSourceDataSetName) {
		List<String> dBDataSetNameList = new ArrayList<String>();
		if (application != null 
			&& taskSourceDataSetName != null 
			&& !taskSourceDataSetName.equals("")
			&& application.getInputs() != null) {
			
			TypeDataSet dataSetByName = DataSets.getDataSetByName(taskSourceDataSetName, application.getInputs().getOtherDataSet());
			
			if (dataSetByName != null 
				&& dataSetByName.getTable() != null 
				&& isCredentialRequiredForDataSet(dataSetByName)) {
				// Joined data sets are only examined once the source data set itself needs a
				// credential.
				dBDataSetNameList.add(dataSetByName.getName());
				
				// DataSets.getJoinedDataSet is asked once per input source, using the inputs' join
				// definitions.
				for (TypeInputSource additionalTable : application.getInputs().getInputSource()) {
					TypeDataSet joinedDataSet = DataSets.getJoinedDataSet(additionalTable, dataSetByName, application.getInputs().getDataSetJoin());
					
					if (joinedDataSet != null
						&& joinedDataSet.getTable() != null
						&& isCredentialRequiredForDataSet(joinedDataSet)) {
						dBDataSetNameList.add(joinedDataSet.getName());
					}
				}
			}
		}
		
		return dBDataSetNameList;
	}

    /**
     * Rebuilds the task's credential list so it holds, in the order of the given names, the first
     * credential matching each name by its user ID data set name or, failing that, by its
     * credential data set name. Credentials matching no name are dropped, and an empty name list
     * leaves the task with no credentials. Example: names [A, B] and credentials [for B, for A,
     * for X] give [for A, for B].
     */
    private static void migrateApplicationV6TaskSourceCredential(TypeTask task, List<String> dBDataSetNameList) {
		if (task != null) {
			List<TypeTaskDatabaseCredentials> credentials = new ArrayList<TypeTaskDatabaseCredentials>();
			for (String dbDataSetName : dBDataSetNameList) {
				// The break stops at the first match per name, so later duplicates for the same
				// data set are dropped; a credential matching two different names is added once
				// for each.
				for (TypeTaskDatabaseCredentials databaseCredentials : task.getSourceDataServerCredentials()) {
					if (databaseCredentials.getUserId() != null 
							&& databaseCredentials.getUserId().getDataSetName() != null 
							&& databaseCredentials.getUserId().getDataSetName().equals(dbDataSetName)) {
						credentials.add(databaseCredentials);
						break;
					} else if (databaseCredentials.getCredential() != null 
							&& databaseCredentials.getCredential().getDataSetName() != null 
							&& databaseCredentials.getCredential().getDataSetName().equals(dbDataSetName)) {
						credentials.add(databaseCredentials);
						break;
					}
				}
			}
			// Replaces the whole list, even when it was already in order.
			task.setSourceDataServerCredentials(credentials);
		}
	}

	private static boolean isCredentialRequiredForDataSet(TypeDataSet ds) {
		/* Normally DB and Cognos data sets require a credential, but here we need to check
         * for the one scenario where anonymous logins are used to connect to a Cognos pack and
         * credentials are therefore not required.
         */
        if (ds.getTable() instanceof DatabaseTable) {
            return true;
        } else if (ds.getTable() instanceof CognosTable) {
            CognosTable cognosTable = (CognosTable)ds.getTable();
            return !cognosTable.isAnonymous();
        } else if(ds.getTable() instanceof SpssFileTable){
        	SpssFileTable spssFileTable = (SpssFileTable)ds.getTable();
        	return spssFileTable.isPasswordNeeded();
        }

        // Any other table type needs no credential.
        return false;
    }

	/**
	 * Runs the 8 to 17 conversions in order: derived expressions, keys to relationships, input
	 * source attributes, then data set mapping.
	 */
	private static void migrateApplicationV8ToV17(TypePredictiveApplication app) {
		migrateSimpleExprToModelerExpr(app);
		migrateKeyToRelationship(app);
		migrateInputs(app);
		migrateDataSetMapping(app);
	}

	/**
	 * Maps every data set in otherDataSet except the primary one onto the primary data set;
	 * nothing happens when the list is empty.
	 */
	private static void migrateDataSetMapping(TypePredictiveApplication app) {
		if (app != null
			&& app.getInputs() != null
			&& app.getInputs().getOtherDataSet().size() > 0) {
			TypeDataSet primaryDataSet = Applications.getPrimaryDataSet(app);
			for (TypeDataSet dataSet : app.getInputs().getOtherDataSet()) {
				// Uses equals on the data set objects to skip the primary itself.
				if (!dataSet.equals(primaryDataSet)) {
					DataSets.mapDataSet(dataSet, primaryDataSet);
				}
			}
		}
	}

	/**
	 * Applies the custom-to-original attribute conversion to every attribute of every data set
	 * held by each input source.
	 */
	private static void migrateInputs(TypePredictiveApplication app) {
		if (app != null
			&& app.getInputs() != null
			&& app.getInputs().getInputSource().size() > 0) {
			
			for (TypeInputSource inputSource : app.getInputs().getInputSource()) {
				for (TypeDataSet dataSet : inputSource.getOtherDataSet()) {
					for (TypeAttribute attr : dataSet.getAttribute()) {
						migrateTypeCustomAttribute(attr);
					}
				}
			}
		}
	}

	/**
	 * Moves category, minimum and maximum from the custom attributes, plus the attribute's own
	 * data type, into a new original attributes record, then clears the custom attributes; an
	 * attribute without custom attributes is left unchanged.
	 */
	private static void migrateTypeCustomAttribute(TypeAttribute attr) {
		if (attr.getCustomeAttributes() != null) {
	    	TypeOriginalAttribute originalAttr = new TypeOriginalAttribute();
	    	originalAttr.setDataType(attr.getDataType());
	    	originalAttr.setCategory(attr.getCustomeAttributes().getCategory());
	    	originalAttr.setMaximumValue(attr.getCustomeAttributes().getMaximumValue());
	    	originalAttr.setMinimumValue(attr.getCustomeAttributes().getMinimumValue());
	    	attr.setOriginalAttributes(originalAttr);
	    	attr.setCustomeAttributes(null);
		}
	}

	/**
	 * Replaces key pairs with relationships from the primary inputs to each input source, then
	 * clears every key so the key fields are no longer used.
	 */
	private static void migrateKeyToRelationship(TypePredictiveApplication app) {
		if (app != null
			&& app.getInputs() != null
			&& app.getInputs().getInputSource().size() > 0) {
			TypeInputs inputs = app.getInputs();
			TypeDataSetKey keyInPrimaryTable = inputs.getKey();
			for (TypeInputSource inputSource : inputs.getInputSource()) {
				// An input source that already has a relationship under its name keeps it and gets
				// no new one; in that case its key is simply discarded.
				if (Tasks.getInputSourceRelationship(inputs.getInputSourceRelationship(), inputSource.getName()) == null) {
					TypeInputSourceRelationship relationship = convertKeyToRelationship(keyInPrimaryTable, inputSource.getKey(), inputs.getName(), inputSource.getName());
					inputs.getInputSourceRelationship().add(relationship);
				}
				// Cleared whether or not a relationship was created.
				inputSource.setKey(null);
			}
			inputs.setKey(null);
		}
	}

	/**
	 * Both keys are read without a null check, so callers must pass a key for each side.
	 */
	private static TypeInputSourceRelationship convertKeyToRelationship( 
			TypeDataSetKey keyInPrimaryTable, 
			TypeDataSetKey keyInSecondaryTable,
			String primartTableName,
			String secondaryTableName) {
		TypeInputSourceRelationship relationship = new TypeInputSourceRelationship();
		// Named from the two table names joined by an arrow, e.g. "Customers->Orders".
		relationship.setRelationshipName(primartTableName + "->" + secondaryTableName);
		relationship.setRelationshipType(EnumRelationshipType.ZERO_OR_MORE);
		relationship.setRightInputSource(secondaryTableName);
		relationship.setLeftKeyAttribute(keyInPrimaryTable.getKeyAttribute());
		relationship.setRightKeyAttribute(keyInSecondaryTable.getKeyAttribute());
		return relationship;
	}

	/**
	 * Rebuilds the derived attribute list in its original order, replacing each simple data set
	 * expression with a converted modeler expression and keeping every other derived attribute
	 * unchanged.
	 */
	private static void migrateSimpleExprToModelerExpr(TypePredictiveApplication app) {
		if (app != null
			&& app.getInputs() != null && app.getInputs().getDerivedAttribute().size() > 0) {
			List<TypeDerivedAttribute> derivedAttribute = new ArrayList<TypeDerivedAttribute>();
			for (TypeDerivedAttribute attr : app.getInputs().getDerivedAttribute()) {
				if (attr instanceof TypeDataSetExpression) {
					derivedAttribute.add(toModelerExpr((TypeDataSetExpression) attr, app));
				} else {
					derivedAttribute.add(attr);
				}
			}
			// A new list is set rather than editing the one being iterated.
			app.getInputs().setDerivedAttribute(derivedAttribute);
		}
	}

	/**
	 * Converts one simple expression: copies the common attribute fields, fills in data types for
	 * the referenced data set attributes from the primary data set, then derives the modeler
	 * syntax and equation.
	 */
	private static TypeModelerExpression toModelerExpr(TypeDataSetExpression attr, TypePredictiveApplication app) {
		TypeModelerExpression newAttr = new TypeModelerExpression();
		
		Attributes.copyAttribute(attr, newAttr);
		
		List<TypeDataSetAttribute> dsAttrs = attr.getDataSetAttribute();
		setDataSetAttributesDataType(dsAttrs, app);
		newAttr.setDataSetAttribute(dsAttrs);
		
		// Example: "Total=Unit Price * Qty" produces syntax "'Unit Price' * Qty" and equation
		// "Total='Unit Price' * Qty" when the copied name is Total.
		String expressionEquation = attr.getExpressionEquation();
		if(expressionEquation==null){// the equation may be missing; rebuild it from the rule definition
			expressionEquation = extractExpressionEquationFromRuleDefinition(attr.getDefinition());
		}
		
		// The syntax is the equation's right-hand side with field names quoted where needed.
		newAttr.setSyntax(extractSyntaxFromSimpleExpr(expressionEquation, attr));
		
		// The equation is rebuilt from the new attribute's name, so any left-hand side of the old
		// equation is discarded.
		newAttr.setExpressionEquation(newAttr.getName() + "=" + newAttr.getSyntax());
		
		newAttr.setValid(true);
		return newAttr;
	}

	/**
	 * Unmarshals the rule XML with the rules package JAXB context, expects an expression rule, and
	 * turns its expression tree back into text.
	 */
	private static String extractExpressionEquationFromRuleDefinition(String definition) {
		try {
			Rule rule = (Rule) JaxbHelper.jaxbUnmarshal("com.obvezo.dms.rules", definition);
			TypeExpressionRule theRule = (TypeExpressionRule)rule.getRule();
			TypeExpression expr =  theRule.getExpression();
			ExpressionTransformer transformor = new ExpressionTransformer();
			return transformor.transformTypeExpressionToString(expr, false);
		} catch (JAXBException e) {
			// A malformed definition is printed and yields null instead of stopping the migration.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives each data set attribute the data type of the first primary data set attribute whose
	 * name equals its value; attributes with no match keep their current type.
	 */
	private static void setDataSetAttributesDataType(List<TypeDataSetAttribute> dsAttrs, TypePredictiveApplication app) {
		if (dsAttrs == null || dsAttrs.isEmpty()) {
			return;
		}
		
		List<TypeAttribute> attrs = Applications.getPrimaryDataSet(app).getAttribute();
		for (TypeDataSetAttribute dsAttr : dsAttrs) {
			for (TypeAttribute attr : attrs) {
				if (dsAttr.getValue().equals(attr.getName())) {
					dsAttr.setDataType(attr.getDataType());
					break;
				}
			}
		}
	}

	/**
	 * Matching is a plain substring search over the whole expression, applied per referenced field
	 * in list order.
	 */
	private static String extractSyntaxFromSimpleExpr(String expr, TypeDataSetExpression attr) {
		// Keeps only the text after the first "=" when that sign is not at position 0, e.g.
		// "Total=A+B" becomes "A+B" while "=A" stays whole.
		expr = (expr.indexOf("=") > 0) ? expr.substring(expr.indexOf("=")+1) : expr;
		String fieldName = null;
		String newFieldName = null;
		List<TypeDataSetAttribute> dsAttrs = attr.getDataSetAttribute();
		if (dsAttrs != null) {
			for (TypeDataSetAttribute dsAttr : dsAttrs) {
				fieldName = dsAttr.getValue();
				newFieldName = wrapFieldName(fieldName);
				// Names that need no quoting are skipped, so unquoted field names leave the
				// expression untouched.
				if (!newFieldName.equals(fieldName)) {
					int pos = 0;
					while ((pos = expr.indexOf(fieldName, pos)) >= 0) {
						expr = expr.substring(0, pos) + newFieldName + expr.substring(pos+fieldName.length());
						// Moves past the inserted text so the search does not find the field name
						// again inside its own quoted replacement.
						pos += newFieldName.length();
					}
				}
			}
		}
		return expr;
	}

	/**
	 * Escapes double quotes, single quotes and backslashes with a backslash, e.g. O'Neil becomes
	 * O\'Neil; null gives an empty string.
	 */
	private static String filterSpecialChars(String origStr) {
		if (origStr == null) {
			return "";
		}

		int length = origStr.length();
		String str = "";
		for (int i = 0; i < length; i++) {
			char c = origStr.charAt(i);
			switch (c) {
				case '"':
					str += "\\\"";
					break;
				case '\'':
					str += "\\\'";
					break;
				case '\\':
					str += "\\\\";
					break;
				default:
					str += c;
					break;
			}
		}
		return str;
	}

	/**
	 * Returns the name unchanged when it has no characters to escape and no spaces; otherwise
	 * returns the escaped name in single quotes, e.g. "Unit Price" becomes "'Unit Price'".
	 */
	private static String wrapFieldName(String name) {
		String newName = filterSpecialChars(name);
		if (newName.equals(name) && newName.indexOf(' ') < 0) {
			return name;
		}
		return "'" + newName + "'";
	}

	/**
	 * For each member of each root dimension, finds its root members and prunes allocations and
	 * variable values on that member and on every member assigned beneath it.
	 */
	private static void cleanDuplicatedAndInvalidDate(
			TypePredictiveApplication predictiveApplication) {

		List<TypeDimension> rootDimList = Applications.getDimensionRoots(predictiveApplication);

		for (TypeDimension dimension : rootDimList) {
			if (dimension != null) {
				for (TypeDimensionMember dimensionMember : dimension.getMember()) {
					// One member can lead to several root members, so pruning may be applied more
					// than once to the same member.
					List<TypeDimensionMember> rootDimensionMembers = Applications.getRootDimensionMemberByGivenMember(dimensionMember, predictiveApplication);
					for (TypeDimensionMember rootDimensionMember : rootDimensionMembers) {
						updateGivenDiemnsionMemberByInterPoints(dimensionMember,rootDimensionMember,predictiveApplication);
						updateAllChildDiemnsionMemberByInterPoints(dimensionMember,rootDimensionMember,predictiveApplication);
					}
				}
			}
		}
	}

	/**
	 * Keeps, for the root member's interaction points, at most one allocation and one value per
	 * variable and interaction point, in interaction point order; without interaction points it
	 * keeps only the first allocation and one value per variable. Null inputs or a root member
	 * without a selection leave everything as is.
	 */
	private static void updateGivenDiemnsionMemberByInterPoints(
			TypeDimensionMember dimensionMember,
			TypeDimensionMember rootDimensionMember,
			TypePredictiveApplication predictiveApplication) {
		
		if (dimensionMember == null || rootDimensionMember == null || rootDimensionMember.getSelection()==null) {
			return;
		}
		
		if (rootDimensionMember.getSelection().getInteractionPoint().size() > 0) {
			List<TypeDimensionAllocation> allocations = dimensionMember.getAllocation();
			// A single allocation is left alone; with several, only those sharing the first
			// allocation's dimension reference are kept, one per interaction point.
			if(allocations.size()>1) {
				TypeDimensionAllocation firstDimensionAllocation = allocations.get(0);
				String dimensionReference = firstDimensionAllocation.getDimensionReference();
				List<TypeDimensionAllocation> correctDimensionAllocations = new ArrayList<TypeDimensionAllocation>();
			
				// Interaction points with no matching allocation are skipped, so the new list can
				// be shorter than the number of interaction points.
				for (String ip : rootDimensionMember.getSelection().getInteractionPoint()) {
					for (TypeDimensionAllocation dimensionAllocation : allocations) {
						if (dimensionAllocation.getDimensionReference().equals(dimensionReference)
								&& dimensionAllocation.getInteractionPoint().equals(ip)) {
							correctDimensionAllocations.add(dimensionAllocation);
							break;
						}
					}
				}
				dimensionMember.setAllocation(correctDimensionAllocations);
			}

			List<TypeVariableValue> variableValueList = dimensionMember.getVariableValue();
			List<TypeVariableValue> correctVariableValueList = new ArrayList<TypeVariableValue>();
			// The member's own dimension defines which variables are valid; values named after no
			// variable of that dimension are dropped. Example: variable Budget with points [web,
			// email] and values [Budget/web, Budget/web, Budget/email] keeps [Budget/web,
			// Budget/email].
			TypeDimension dimension = Applications.getDimensionByMemberName(predictiveApplication,dimensionMember.getName());
			for (TypeVariable variable : dimension.getVariable()) {
				for (String ip : rootDimensionMember.getSelection().getInteractionPoint()) {
					for (TypeVariableValue variableValue : variableValueList) {
						if (variableValue.getName().equals(variable.getName()) 
								&& variableValue.getInteractionPoint().equals(ip)) {
							correctVariableValueList.add(variableValue);
							break;
						}
					}
				}
			}
			dimensionMember.setVariableValue(correctVariableValueList);
		}else {
			// Without interaction points, every allocation after the first is removed, deleting
			// from the end of the list.
			int allocationSize = dimensionMember.getAllocation().size();
			if (allocationSize > 1) {
				for(int i=allocationSize-1;i>0;i--){
				    dimensionMember.getAllocation().remove(i);
				}
			}
			List<TypeVariableValue> variableValueList = dimensionMember.getVariableValue();
			List<TypeVariableValue> correctVariableValueList = new ArrayList<TypeVariableValue>();
			TypeDimension dimension = Applications.getDimensionByMemberName(predictiveApplication,dimensionMember.getName());
			// The first value found for each dimension variable is kept and later duplicates are
			// dropped.
			for (TypeVariable variable : dimension.getVariable()) {
					for (TypeVariableValue variableValue : variableValueList) {
						if (variableValue.getName().equals(variable.getName())) {
							correctVariableValueList.add(variableValue);
							break;
						}
					}
			}
			dimensionMember.setVariableValue(correctVariableValueList);
		}
	}

	/**
	 * Walks depth first through the members assigned under the given member, applying the same
	 * root member's interaction points at every level.
	 */
	private static void updateAllChildDiemnsionMemberByInterPoints(
			TypeDimensionMember member,
			TypeDimensionMember rootDimensionMember,
			TypePredictiveApplication predictiveApplication) {
		List<String> children = Applications.getAssignedDimensionMember(member.getName(), predictiveApplication);
		for (String memberName : children) {
			TypeDimensionMember child = Applications.getDimensionMemberByMemberName(predictiveApplication, memberName);
			updateGivenDiemnsionMemberByInterPoints(child,rootDimensionMember,predictiveApplication);
			updateAllChildDiemnsionMemberByInterPoints(child,rootDimensionMember,predictiveApplication);
		}
	}

	/**
	 * The 17 to 18 step consists only of the optimization constraint upgrade.
	 */
	private static void migrateApplicationV17toV18(TypePredictiveApplication app) {
		migrateOptimizationToAddConstraint(app);
	}

	/**
	 * Applies only to a CampaignOptimization application with an Offer dimension whose
	 * optimization still points at the version 2 model. Because the path is then switched to
	 * version 3, running the step again adds nothing a second time.
	 */
	private static void migrateOptimizationToAddConstraint(TypePredictiveApplication app) {
		TypeDimension offerDim = Applications.getDimension(app, "Offer");
		TypeOptimizationDefinition opt = app.getOptimization();
		
		// The string comparisons are written constant-first, so a null template name or path
		// simply fails the check.
		if (	   "CampaignOptimization".equals(app.getTemplateName())
        	&& opt != null
        	&& offerDim != null
        	&&  "/Applications/CampaignOptimization/Optimization/CampaignOptimization2.mod".equals(opt.getPath())) {
			
			// The constraint, variable and mapping added below are what this new model path is
			// expected to read.
			opt.setPath("/Applications/CampaignOptimization/Optimization/CampaignOptimization3.mod");

			addMinAcceptedOffersToOptimization(opt);
			addMinAcceptedOffersVariable(offerDim);
			addMinAcceptedOffersOplMapping(opt);
		}
	}

	/**
	 * Adds an entity field that hands the Offer variable MinOffersAccepted to the model as an
	 * integer.
	 */
	private static void addMinAcceptedOffersOplMapping(
			TypeOptimizationDefinition opt) {
		TypeEntityField entityField = new TypeEntityField();
		opt.getOPLMapping().getEntityField().add(entityField);
		entityField.setReferenceType(EnumAttributeReferenced.VARIABLE);
		entityField.setName("MinOffersAccepted");
		entityField.setDataReturn("Value");
		// The concatenation gives the tuple field name MinOffersAcceptedCount_Variable_Value.
		entityField.setTupleField("MinOffersAcceptedCount" + "_Variable_Value");
		entityField.setTupleFieldType(EnumOPLValueType.INT);
	}

	/**
	 * Adds an integer optimization input variable to the Offer dimension with a constant default
	 * of 0, placed after the highest existing table index.
	 */
	private static void addMinAcceptedOffersVariable(
			TypeDimension offerDim) {
		TypeVariable variable = new TypeVariable();
		offerDim.getVariable().add(variable);
		variable.setName("MinOffersAccepted");
		variable.setDataType("integer");
		variable.setDescription("OffersAcceptedDescription");
		variable.setOptimizationInputItem(true);
		variable.setPrompt("");
		variable.setInherited(false);
		
		// The scan also covers the variable just added; e.g. existing indices 1, 2 and 5 give the
		// new variable index 6.
		int last = 0;
		for (TypeVariable var : offerDim.getVariable()) {
			if (var.getTableIndex() > last) {
				last = var.getTableIndex();
			}
		}
		variable.setTableIndex(last + 1);
		
		// The constant source holds a single value, "0".
		ConstantValueSource valueSource = new ConstantValueSource();
		variable.setValueSource(valueSource);
		List<String> values = new ArrayList<String>();
		valueSource.setValue(values);
		values.add(new String("0"));
	}

	/**
	 * Adds a minimum constraint bounded by the MinOffersAccepted variable.
	 */
	private static void addMinAcceptedOffersToOptimization(
			TypeOptimizationDefinition opt) {
		TypeConstraint offersAccepted = new TypeConstraint();
		opt.getConstraint().add(offersAccepted);
		offersAccepted.setType(EnumConstraintType.MIN);
		offersAccepted.setName("ctOfferAcceptedConstraint");
		offersAccepted.setEntityScoped(false);
		// Added disabled and not entity-scoped; the model switches it through the integer control
		// variable below, which takes 1 when enabled and 0 when disabled.
		offersAccepted.setEnabled(false);
		offersAccepted.setDescription("MinOffersAcceptedPerOfferType");
		
		TypeConstraintBoundary boundary = new TypeConstraintBoundary();
		offersAccepted.setBoundary(boundary);
		boundary.setValue("MinOffersAccepted");
		
		TypeExpressionFormat expressionFormat = new TypeExpressionFormat();
		offersAccepted.setExpressionFormat(expressionFormat);
		expressionFormat.setFormat("${FN_sum} ( ${Offer} * ${Prob.to Respond} )");
		
		// Links the constraint's enabled state to the OPL control variable
		// use_min_accepted_offers_constraint.
		TypeExternalUsage externalUsage = new TypeExternalUsage();
		offersAccepted.setExternalUsage(externalUsage);
		externalUsage.setControlVariable("use_min_accepted_offers_constraint");
		externalUsage.setVariableType(EnumOPLValueType.INT);
		externalUsage.setEnabledValue("1");
		externalUsage.setDisabledValue("0");
	}

	/**
	 * Returns the major number of the version string: 6 when it is null or empty, the digits
	 * before the first '.' otherwise, e.g. "17.0" gives 17.
	 */
	private static int getApplicationMajorVersion(TypePredictiveApplication application) {
		String appsVersion = application.getAppsVersion();
		if (appsVersion == null || appsVersion.length() == 0) {
			return 6;
		}
		
		int index = appsVersion.indexOf('.');
		// A leading '.' (index 0) is not treated as a separator, so ".5" is parsed whole and
		// fails.
		if (index > 0) {
			appsVersion = appsVersion.substring(0, index);
		}
		
		try {
			return Integer.valueOf(appsVersion);
		} catch (NumberFormatException exn) {
			// Any text that is not an integer gives 0.
			return 0;
		}
	}
}
