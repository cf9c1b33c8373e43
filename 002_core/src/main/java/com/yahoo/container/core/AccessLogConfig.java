/*
 * Holds the immutable settings for an access log, made of one group that describes the log file's
 * name pattern, rotation schedule and scheme, symlink and compression. Callers fill a Builder,
 * either directly, by copying an existing config, or through a Producer reached via
 * dispatchGetConfig. build() then creates the config object. The FileHandler constructor rejects a
 * missing pattern and fills every other unset field with the default from the schema. override
 * merges two builders field by field, and values set in the superior builder take precedence.
 */
package com.yahoo.container.core;

import com.yahoo.config.BooleanNode;
import com.yahoo.config.ChangesRequiringRestart;
import com.yahoo.config.ConfigBuilder;
import com.yahoo.config.ConfigInstance;
import com.yahoo.config.EnumNode;
import com.yahoo.config.InnerNode;
import com.yahoo.config.StringNode;

import edu.umd.cs.findbugs.annotations.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class AccessLogConfig extends ConfigInstance {

    /**
     * Identifies the schema below and is reported unchanged by both the static and the builder
     * getDefMd5.
     */
    public final static String CONFIG_DEF_MD5 = "21f2d4ee110e389c5b8a15f7ce43e6a2";

    public final static String CONFIG_DEF_NAME = "access-log";

    public final static String CONFIG_DEF_NAMESPACE = "container.core";

    public final static String CONFIG_DEF_VERSION = "";

    /**
     * One key per line. Only pattern lacks a default, which is why it is the sole entry in
     * FileHandler.Builder's required set. The other defaults must match the fallbacks in the
     * FileHandler constructor.
     */
    public final static String[] CONFIG_DEF_SCHEMA = {
        "namespace=container.core",
        "fileHandler.pattern string",
        "fileHandler.rotation string default=\"0 60 ...\"",
        "fileHandler.rotateScheme enum {DATE, SEQUENCE} default=DATE",
        "fileHandler.symlink string default=\"\"",
        "fileHandler.compressOnRotation bool default=false"
    };

    
    public static final class FileHandler extends InnerNode {

        
        /**
         * Enum-valued node. The no-argument constructor leaves the value null and unset, and the
         * other constructor marks the node as set only when given a non-null constant.
         */
        public static final class RotateScheme extends EnumNode<RotateScheme.Enum> {
        
            public RotateScheme() {
                super();
                value = null;
            }
            public RotateScheme(RotateScheme.Enum v) {
                super(v != null);
                value = v;
            }
        
            public enum Enum {
                DATE, SEQUENCE
            }
        
            public final static RotateScheme.Enum DATE = Enum.DATE;
            
            public final static RotateScheme.Enum SEQUENCE = Enum.SEQUENCE;
            
        
            /**
             * Parsing is exact and case-sensitive through Enum.valueOf, so "SEQUENCE" is accepted
             * while "sequence" returns false instead of propagating the exception.
             */
            @Override
            protected boolean doSetValue(@NonNull String v) {
                try {
                    value = Enum.valueOf(v);
                    return true;
                } catch(IllegalArgumentException e) {
                    return false;
                }
            }
        
        }
        
        
        public static class Builder implements ConfigBuilder{

            /**
             * Names of required fields not yet given a value. It starts with only pattern, the
             * pattern setter removes it, and building fails while the set is non-empty.
             */
            private Set<String> __uninitialized = new HashSet<>(Arrays.asList(new String[]{
                "pattern"
            }));

            /**
             * Null in any of these fields means "not set". The constructor relies on this to apply
             * defaults, and override relies on it to skip fields.
             */
            private java.lang.String pattern = null;
    
            private java.lang.String rotation = null;
    
            private RotateScheme.Enum rotateScheme = null;
    
            private java.lang.String symlink = null;
    
            private java.lang.Boolean compressOnRotation = null;
    
    
            
            public Builder() {
            }
            
            /**
             * Copies all five values, including ones that were defaults, so the new builder
             * already counts pattern as initialized.
             */
            @SuppressWarnings("deprecation")
            public Builder(FileHandler config) {
                this.pattern(config.pattern());
                this.rotation(config.rotation());
                this.rotateScheme(config.rotateScheme());
                this.symlink(config.symlink());
                this.compressOnRotation(config.compressOnRotation());
            }
            
            /**
             * Copies each field the superior builder has set onto this builder and mutates and
             * returns this. For example, if this has rotation "x" and the superior leaves it null,
             * "x" stays, but a superior symlink "s" replaces this one.
             */
            @SuppressWarnings("deprecation")
            private Builder override(Builder __superior) {
                if (__superior.pattern != null) {
                    pattern(__superior.pattern);
                }
                if (__superior.rotation != null) {
                    rotation(__superior.rotation);
                }
                if (__superior.rotateScheme != null) {
                    rotateScheme(__superior.rotateScheme);
                }
                if (__superior.symlink != null) {
                    symlink(__superior.symlink);
                }
                if (__superior.compressOnRotation != null) {
                    compressOnRotation(__superior.compressOnRotation);
                }
                return this;
            }
            
            
            /**
             * Rejects null and clears the required marker, which is the only way the pattern
             * requirement is satisfied.
             */
            public Builder pattern(java.lang.String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                pattern  = __value;
                __uninitialized.remove("pattern");
                return this;
            }
            
            public Builder rotation(java.lang.String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                rotation  = __value;
                return this;
            }
            
            public Builder rotateScheme(RotateScheme.Enum __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                rotateScheme  = __value;
                return this;
            }
            
            /**
             * Unlike doSetValue, an unknown name here throws IllegalArgumentException from valueOf
             * rather than returning false.
             */
            @SuppressWarnings("overloads")
            private Builder rotateScheme(java.lang.String __value) {
                return rotateScheme(RotateScheme.Enum.valueOf(__value));
            }
            
            public Builder symlink(java.lang.String __value) {
                if (__value == null) {
                    throw new IllegalArgumentException("Null value is not allowed.");
                }
                symlink  = __value;
                return this;
            }
            
            /**
             * Takes a primitive, so no null check is needed. The value is stored boxed so that
             * null can still mean unset.
             */
            public Builder compressOnRotation(boolean __value) {
                compressOnRotation  = __value;
                return this;
            }
            
            /**
             * Boolean.valueOf yields true only for "true" in any letter case, and every other
             * string, including null, gives false.
             */
            @SuppressWarnings("overloads")
            private Builder compressOnRotation(java.lang.String __value) {
                return compressOnRotation(Boolean.valueOf(__value).booleanValue());
            }
            
            public FileHandler build() {
                return new FileHandler(this);
            }
        }
     
        private final StringNode pattern;
        
        private final StringNode rotation;
        
        private final RotateScheme rotateScheme;
        
        private final StringNode symlink;
        
        private final BooleanNode compressOnRotation;
        
         
        
        public FileHandler(Builder __builder) {
            this(__builder, true);
        }
    
        /**
         * With the flag false, a missing pattern is allowed and becomes an empty StringNode. The
         * public constructor always passes true.
         */
        private FileHandler(Builder __builder, boolean throwIfUninitialized) {
            if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
                throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + ".fileHandler must be initialized: " + __builder.__uninitialized);
            }
            this.pattern  = (__builder.pattern == null) ?
                new StringNode() :
                new StringNode( __builder.pattern );
    
            // Each unset field falls back to its schema default: rotation "0 60 ...", scheme DATE,
            // symlink "" and compression false.
            this.rotation  = (__builder.rotation == null) ?
                new StringNode("0 60 ...") :
                new StringNode( __builder.rotation );
    
            this.rotateScheme  = (__builder.rotateScheme == null) ?
                new RotateScheme(RotateScheme.DATE) :
                new RotateScheme( __builder.rotateScheme );
    
            this.symlink  = (__builder.symlink == null) ?
                new StringNode("") :
                new StringNode( __builder.symlink );
    
            this.compressOnRotation  = (__builder.compressOnRotation == null) ?
                new BooleanNode(false) :
                new BooleanNode( __builder.compressOnRotation );
    
        }
    
        public java.lang.String pattern() {
            return pattern.value();
        }
        
        
        public java.lang.String rotation() {
            return rotation.value();
        }
        
        
        public RotateScheme.Enum rotateScheme() {
            return rotateScheme.value();
        }
        
        
        public java.lang.String symlink() {
            return symlink.value();
        }
        
        
        public boolean compressOnRotation() {
            return compressOnRotation.value();
        }
        
        /**
         * Always reports the group name "fileHandler", whatever new config is passed.
         */
        private ChangesRequiringRestart getChangesRequiringRestart(FileHandler __newConfig) {
            return new ChangesRequiringRestart("fileHandler");
        }
    }
    
  
    private final FileHandler fileHandler;
    
    /**
     * Its own required set starts empty and nothing in this class adds to it. The pattern check
     * therefore happens when the nested FileHandler is constructed.
     */
    public static class Builder implements ConfigInstance.Builder{

        private Set<String> __uninitialized = new HashSet<>();

        /**
         * Starts as a fresh nested builder so callers can set fields on it directly, and it can be
         * replaced through fileHandler(...).
         */
        public FileHandler.Builder fileHandler = new FileHandler.Builder();

        
        public Builder() {
        }
        
        @SuppressWarnings("deprecation")
        public Builder(AccessLogConfig config) {
            // Copies through the nested copy constructor, so later edits to this builder do not
            // touch the source config's nodes.
            this.fileHandler(new FileHandler.Builder(config.fileHandler()));
        }
        
        @SuppressWarnings("deprecation")
        private Builder override(Builder __superior) {
            // Merges the nested builders in place and reassigns the result, which is the same
            // object as this.fileHandler.
            this.fileHandler(this.fileHandler.override(__superior.fileHandler));
            return this;
        }
        
        
        
        public Builder fileHandler(FileHandler.Builder __builder) {
            fileHandler = __builder;
            return this;
        }
        
        /**
         * Only producers implementing this class's Producer interface are asked to fill the
         * builder. Returning false lets the caller try the producer against other config types.
         */
        public final boolean dispatchGetConfig(ConfigInstance.Producer producer) {
            if (producer instanceof Producer) {
                ((Producer) producer).getConfig(this);
                return true;
            }
            return false;
        }

        public final String getDefMd5() {
            return CONFIG_DEF_MD5;
        }
        
        public final String getDefName() {
            return CONFIG_DEF_NAME;
        }
        
        public final String getDefNamespace() {
            return CONFIG_DEF_NAMESPACE;
        }
        
        public AccessLogConfig build() {
            return new AccessLogConfig(this);
        }
    }
    
    public AccessLogConfig(Builder __builder) {
        this(__builder, true);
    }

    /**
     * Checks the outer required set first and then passes the same flag down, so a missing pattern
     * surfaces from the FileHandler constructor with the group name in the message.
     */
    private AccessLogConfig(Builder __builder, boolean throwIfUninitialized) {
        if (throwIfUninitialized && !__builder.__uninitialized.isEmpty()) {
            throw new IllegalArgumentException("The following builder parameters for " + CONFIG_DEF_NAME + " must be initialized: " + __builder.__uninitialized);
        }
        this.fileHandler  = new FileHandler(__builder.fileHandler, throwIfUninitialized);
    }
    
    public FileHandler fileHandler() {
        return fileHandler;
    }

    
    /**
     * Names the whole config, independent of the argument.
     */
    private ChangesRequiringRestart getChangesRequiringRestart(AccessLogConfig __newConfig) {
        return new ChangesRequiringRestart(CONFIG_DEF_NAME);
    }

       
    
    public interface Producer extends ConfigInstance.Producer {
        public void getConfig(Builder builder);
    }
    
    public static String getDefMd5() { return CONFIG_DEF_MD5; }
    
    public static String getDefName() { return CONFIG_DEF_NAME; }
    
    public static String getDefNamespace() { return CONFIG_DEF_NAMESPACE; }
    
    public static String getDefVersion() { return CONFIG_DEF_VERSION; }
    
    /**
     * Returns false because no field in the schema is flagged as requiring a restart.
     */
    private static boolean containsFieldsFlaggedWithRestart() {
        return false;
    }
}
