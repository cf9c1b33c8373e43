/*
 * Holds one required string setting, jerseyMapping, as an immutable config object built through
 * the nested Builder. A producer fills a Builder through dispatchGetConfig, and the public
 * constructor then rejects any builder whose jerseyMapping was never set. The value is read back
 * through jerseyMapping(), and the static constants identify the config definition by name,
 * namespace and checksum.
 */
package com.yahoo.container.config.jersey;

import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.StringNode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class JerseyInitConfig extends ConfigInstance {

    public final static String CONFIG_DEF_MD5 = "dcc5d1339c784c0b8848d69fcd137de8";
    public final static String CONFIG_DEF_NAME = "jersey-init";
    public final static String CONFIG_DEF_NAMESPACE = "container.config.jersey";
    public final static String CONFIG_DEF_VERSION = "";
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=container.config.jersey", 
        "jerseyMapping string"};

    public static String getDefMd5() {
        return CONFIG_DEF_MD5;
    }

    public static String getDefName() {
        return CONFIG_DEF_NAME;
    }

    public static String getDefNamespace() {
        return CONFIG_DEF_NAMESPACE;
    }

    public static String getDefVersion() {
        return CONFIG_DEF_VERSION;
    }

    public static class Builder implements ConfigInstance.Builder {

        /**
         * Names of required fields not yet set; each setter removes its own name, and the outer
         * constructor throws while any name remains.
         */
        private Set<String> __uninitialized = new HashSet<String>(Arrays.asList("jerseyMapping"));

        public Builder() {
            jerseyMapping = null;
        }

        public Builder(JerseyInitConfig config) {
            
            jerseyMapping(config.jerseyMapping());
            
        }

        /**
         * Copies over only the fields that __superior has set, so a null field there leaves this
         * builder's current value untouched.
         */
        private Builder override(Builder __superior) {
            
            if (__superior.jerseyMapping != null)
            jerseyMapping(__superior.jerseyMapping);
            
            return this;
        }

        private String jerseyMapping;
        public Builder jerseyMapping(String __value) {
            // Rejecting null here means a null field can only mean the value was never set, which
            // override relies on.
            if (__value == null) throw new IllegalArgumentException ("Null value is not allowed.");
            __uninitialized.remove("jerseyMapping");
            jerseyMapping = __value;
            return this;
        }

        @Override
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            // Returns false, without calling it, when the producer is not one for this config
            // type.
            if (producer instanceof Producer) {
                ((Producer)producer).getConfig(this);
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final String getDefMd5() {
            return CONFIG_DEF_MD5;
        }

        @Override
        public final String getDefName() {
            return CONFIG_DEF_NAME;
        }

        @Override
        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE;
        }

    } //class Builder

    public interface Producer extends ConfigInstance.Producer {
        public void getConfig(Builder builder);
    }

    private final StringNode jerseyMapping;

    public JerseyInitConfig(Builder __builder) {
        this(__builder, true);
    }

    /**
     * With throwIfUninitialized false an incomplete builder is accepted, and an unset
     * jerseyMapping becomes a StringNode made with no value.
     */
    private JerseyInitConfig(Builder __builder, boolean throwIfUninitialized) {

        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + " must be initialized: " + __builder.__uninitialized);
        }

        jerseyMapping = __builder.jerseyMapping == null ? new StringNode() : new StringNode(__builder.jerseyMapping);

    }

    
    public String jerseyMapping()  {
        return jerseyMapping.value();
    }

    private ChangesRequiringRestart getChangesRequiringRestart(JerseyInitConfig __newConfig) {
        // Created with just the definition name and no field changes added, since no field here is
        // flagged as needing a restart.
        return new ChangesRequiringRestart(CONFIG_DEF_NAME);
    }

    /**
     * Fixed at false because the schema has no field marked as requiring a restart.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        
        return false;
    }

}
