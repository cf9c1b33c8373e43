package com.yahoo.container;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.FileNode;
import com.yahoo.config.FileReference;
import com.yahoo.config.LeafNodeVector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Config holding a list of bundle files.
 */
 public final class BundlesConfig extends ConfigInstance {

    public interface Producer extends ConfigInstance.Producer {
        void getConfig(Builder builder);
    }

    public static final String CONFIG_DEF_MD5 = "0bcde584a40bdaea422b95a20df7d0d6";

    public static final String CONFIG_DEF_NAME = "bundles";

    public static final String CONFIG_DEF_NAMESPACE = "container";

    public static final String CONFIG_DEF_VERSION = "";

    public static final String[] CONFIG_DEF_SCHEMA = {
        "namespace=container",
        "bundle[] file"
    };


    private final LeafNodeVector<FileReference,FileNode> bundle;

    /**
     * Get the default MD5 of the config definition schema for bundles.
     *
     * @return String of the default md5
     */
    public static String getDefMd5() { return CONFIG_DEF_MD5; }

    /**
     * Get the name of the bundles config definition.
     *
     * @return String containing the name of the config definition
     */
    public static String getDefName() { return CONFIG_DEF_NAME; }

     /**
      * Get the namespace of the bundles config definition.
      *
      * @return String containing the namespace of the config definition
      */
    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

    /**
     * Get the version of the bundles config definition.
     *
     * @return String containing the version of the config definition
     */
    public static String getDefVersion() { return CONFIG_DEF_VERSION; }

    public BundlesConfig(Builder builder) {
        this(builder, true);
    }

    private BundlesConfig(Builder builder, boolean throwIfUninitialized) {
        // Only the public constructor checks this. It rejects the build while any builder
        // parameter is still listed as uninitialized.
        if(throwIfUninitialized && !builder.__uninitialized.isEmpty())
            throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + " must be initialized: " + builder.__uninitialized);
        // The schema declares bundle as an array of files, so each string becomes a file node.
        bundle = LeafNodeVector.createFileNodeVector(builder.bundle);
    }


    public static class Builder implements ConfigInstance.Builder {
        private Set<String> __uninitialized = new HashSet<String>();

        public List<String> bundle = new ArrayList<String>();

        public Builder() { }

        public Builder(BundlesConfig config) {
            // Copies the current bundle values, so a new builder starts from this config's list.
            bundle(FileReference.toValues(config.bundle()));
        }

        /**
         * Appends the superior builder's bundles after this builder's own instead of replacing
         * them. An empty superior list leaves this builder unchanged.
         */
        private Builder override(Builder __superior) {
            if(!__superior.bundle.isEmpty()) {
                bundle.addAll(__superior.bundle);
            }
            return this;
        }

        public Builder bundle(String __value) {
            // Appends. Repeated calls accumulate and duplicates are kept in insertion order.
            bundle.add(__value);
            return this;
        }

        public Builder bundle(Collection<String> __vals) {
            bundle.addAll(__vals);
            return this;
        }

        /**
         * Returns false and leaves this builder untouched when the producer is not a bundles
         * producer.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer __producer) {
            if (__producer instanceof Producer) {
                ((Producer) __producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        public final String getDefMd5() { return CONFIG_DEF_MD5; }

        public final String getDefName() { return CONFIG_DEF_NAME; }

        public final String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }

        public BundlesConfig build() {
            return new BundlesConfig(this);
        }
    }

    /**
     * List of bundle files.
     */
    public List<FileReference> bundle() { return bundle.asList(); }


    public FileReference bundle(int index) {
        return bundle.get(index).value();
    }

    /**
     * Always returns a change set for "bundles" with nothing recorded, so no bundle change is
     * reported as needing a restart.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(BundlesConfig newConfig) {
        return new ChangesRequiringRestart(CONFIG_DEF_NAME);
    }

    /**
     * Matches the restart check above, which reports no restart changes.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }

}
