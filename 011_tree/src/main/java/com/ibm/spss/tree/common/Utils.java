/*
 * Holds only string constants, which serve as property keys and fixed option values for the tree
 * settings. The snake_case keys and the camelCase keys are separate strings, so a lookup must use
 * the spelling that the stored properties actually use. No code runs here and no state is shared.
 */
package com.ibm.spss.tree.common;

public class Utils {

  public static final String SYS_USE_FREQUENCY = "use_frequency";
  public static final String SYS_FREQUENCY_FIELD = "frequency_field";
  public static final String SYS_USE_WEIGHT = "use_weight";
  public static final String SYS_WEIGHT_FIELD = "weight_field";
  public static final String CUSTOM_FIELDS = "custom_fields";
  public static final String USE_PERCENTAGE = "use_percentage";
  public static final String TARGET = "target";
  public static final String INPUTS = "inputs";
  /**
   * These camelCase keys differ from the SYS_ keys above in case and separators, for example
   * "useFrequency" against "use_frequency", so they never match each other in a string-keyed
   * lookup.
   */
  public static final String USEFREQUENCY = "useFrequency";
    public static final String FREQUENCYFIELD = "frequencyField";
    public static final String USEWEIGHT = "useWeight";
    public static final String WEIGHTFIELD = "weightField";
    public static final String METHOD = "method";
    /**
     * Unlike the names around it, this and CHI_SQUARE_PEARSON are values for the METHOD and
     * CHI_SQUARE settings, not property names.
     */
    public static final String METHOD_CHAID = "chaid";
    public static final String MAX_DEPTH = "max_depth";
    public static final String NUM_BINS = "num_bins";
    public static final String RECORD_THRESHOLD = "record_threshold";
    public static final String SPLIT_ALPHA = "split_alpha";
    public static final String MERGE_ALPHA = "merge_alpha";
    public static final String BONFERRONI_ADJUSTMENT = "bonferroni_adjustment";
    public static final String EFFECT_SIZE_THRESHOLD_CAT = "effect_size_threshold_cat";
    public static final String EFFECT_SIZE_THRESHOLD_CONT = "effect_size_threshold_cont";
    public static final String SPLIT_MERGED_CATEGORIES = "split_merged_categories";
    public static final String GROUPING_SIG_LEVEL = "grouping_sig_level";
    public static final String CHI_SQUARE = "chi_square";
    public static final String CHI_SQUARE_PEARSON = "pearson";
    public static final String MINIMUM_RECORD_USE = "minimum_record_use";
    public static final String MIN_PARENT_RECORDS_PC = "min_parent_records_pc";
    public static final String MIN_CHILD_RECORDS_PC = "min_child_records_pc";
    public static final String MIN_PARENT_RECORDS_ABS = "min_parent_records_abs";
    public static final String MIN_CHILD_RECORDS_ABS = "min_child_records_abs";
    public static final String USE_COSTS = "use_costs";
    public static final String COSTS = "costs";
    public static final String DEFAULT_COST_INCREASE = "default_cost_increase";
  public static final String AUTO_MODEL_FIELD_SELECTION = "autoModelFieldSelection";
  /**
   * Holds the same string as WEIGHTFIELD, so either constant reads the same "weightField" entry.
   */
  public static final String WEIGHT_FIELD = "weightField";
}
