/*
 * Represents a tree of typed values, each tagged with a short type code that its subclass
 * constructor fixes: integers, doubles, booleans, null, strings, byte arrays, ordered dictionaries
 * and sequences. Dictionaries and sequences hold other Data values, so format, toJson, hashCode
 * and equals all recurse through the tree. There are two JSON forms. toJson wraps every node as an
 * object with "type" and "value". Dictionary.addEntriesToJson with addThis false, and
 * Sequence.addToJsonArray, emit plain JSON values by switching on the type code. The typed getters
 * on containers also compare type codes instead of using instanceof before they cast.
 */
package com.ixnotec.dragon.toolkit.core.data;

import com.ixnotec.dragon.toolkit.oem.api.Logger;
import com.ixnotec.dragon.toolkit.oem.api.internal.Checker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data is the base class for typed values that can be formatted as text and converted to JSON.
 * 
 */
public abstract class Data implements Serializable
{
    /**
     * Type code, set once by the subclass constructor. hashCode, equals, the typed getters and the
     * plain-JSON switches all branch on it. The typed getters cast after matching a code, so each
     * subclass needs its own distinct code.
     */
    private short type;
    
    /**
     * Package-private, so only classes in this package, such as the nested subclasses, can create
     * Data, each passing its own fixed code.
     */
    Data(short type)
    {
        
        this.type = type;
    }
    
    /**
     * Returns the type of the data.
     */
    public final short getType()
    {
        return type;
    }
    
    /**
     * Calls format(String) passing an empty string as argument.
     *
     * @see Object#toString()
     */
    @Override
    public final java.lang.String toString()
    {
        // The empty string is the root indent, so a container's closing bracket starts at column
        // zero.
        return format("");
    }
    
    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // The base hash depends only on the type code. Subclasses fold their value in as 31 *
        // super.hashCode() + valueHash, so for example Integer(5) hashes to 31 * (31 + 192) + 5 =
        // 6918.
        return 31 + type;
    }
    
    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the identical runtime class, so for example an Integer never equals a Double
        // holding the same number.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Data other = (Data) obj;
        if (type != other.type) {
            return false;
        }
        return true;
    }
    
    /**
     * Returns a JSONObject representation of this data.
     * @return a JSONObject representation of this data.
     */
    public JSONObject toJson()
    {
        JSONObject ret = new JSONObject();
        
        try {
            // addToJson runs first and "type" is put afterwards, so the type code always ends up
            // in the object. For example, new Integer(3).toJson() yields {"value":3,"type":192}.
            addToJson(ret);
            ret.put("type", this.type);
        } catch (JSONException e) {
            // A JSONException is logged instead of thrown, so the caller gets an object holding
            // only the keys added before the failure.
            Logger.a(this, "Error adding to JSON", e);
        }
        
        return ret;
    }
    
    /**
     * Formats a Data object as text. Note that children of this data may be represented
     * differently when they are themselves the root of a format() call.
     *
     * @param indent the indentation string to use for child elements of this object.
     * @return A String representation of the data
     */
    protected abstract java.lang.String format(java.lang.String indent);
    
    /**
     * Adds key/value pairs to a JSONObject representing this data
     * 
     * @param obj
     * @throws JSONException
     */
    protected abstract void addToJson(JSONObject obj) throws JSONException;
    
    public static final class Integer extends Data
    {
        public final int value;
        
        public Integer(int value)
        {
            
            // Fixed code for integers; Dictionary and Sequence check for 192 before casting to
            // Integer.
            super((short) 192);
            
            this.value = value;
        }
        
        public int getValue()
        {
            return value;
        }
        
        @Override
        public java.lang.String format(java.lang.String indent)
        {
            // The indent is ignored because a scalar always fits on one line.
            return java.lang.String.valueOf(this.value);
        }
        
        @Override
        public int hashCode()
        {
            return 31 * super.hashCode() + value;
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (!super.equals(obj)) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Integer other = (Integer) obj;
            if (value != other.value) {
                return false;
            }
            return true;
        }
        
        @Override
        protected void addToJson(JSONObject obj) throws JSONException
        {
            obj.put("value", this.value);
        }
    }
    
    public static final class Double extends Data
    {
        public final double value;
        
        public Double(double value)
        {
            // Fixed code for doubles, matched as case 6 in the plain-JSON switches.
            super((short) 6);
            
            this.value = value;
        }
        
        public double getValue()
        {
            return value;
        }
        
        @Override
        public java.lang.String format(java.lang.String indent)
        {
            return java.lang.String.valueOf(this.value);
        }
        
        @Override
        public int hashCode()
        {
            // value == 0.0 is also true for -0.0, so both zeros hash as 0.0. This keeps hashCode
            // consistent with equals, whose primitive comparison treats 0.0 and -0.0 as equal.
            return 31 * super.hashCode() + new java.lang.Double(value == 0.0 ? 0.0 : value).hashCode();
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (!super.equals(obj)) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Double other = (Double) obj;
            if (value != other.value) {
                return false;
            }
            return true;
        }
        
        @Override
        protected void addToJson(JSONObject obj) throws JSONException
        {
            obj.put("value", this.value);
        }
    }
    
    public static final class Boolean extends Data
    {
        public final boolean value;
        
        public Boolean(boolean value)
        {
            super((short) 7);
            this.value = value;
        }
        
        public boolean getValue()
        {
            return value;
        }
        
        @Override
        public java.lang.String format(java.lang.String indent)
        {
            return java.lang.String.valueOf(this.value);
        }
        
        @Override
        public int hashCode()
        {
            // Uses java.lang.Boolean's hash, so true and false each give one fixed value that is
            // combined with the type hash.
            return 31 * super.hashCode() + new java.lang.Boolean(value).hashCode();
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (!super.equals(obj)) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Boolean other = (Boolean) obj;
            if (value != other.value) {
                return false;
            }
            return true;
        }
        
        @Override
        protected void addToJson(JSONObject obj) throws JSONException
        {
            obj.put("value", this.value);
        }
    }
    
    public static final class Null extends Data
    {
        public Null()
        {
            // Holds no value, so equality and hash come only from the type code, and all Null
            // instances are equal to each other.
            super((short) 5);
        }
        
        @Override
        public java.lang.String format(java.lang.String indent)
        {
            return "[null]";
        }
        
        @Override
        protected void addToJson(JSONObject obj) {}
    }
    
    public static final class String extends Data
    {
        /**
         * Public and not final, so it can be reassigned after construction. hashCode and equals
         * therefore still handle a null value.
         */
        public java.lang.String value;
        
        public String(java.lang.String value)
        {
            super((short) 193);
            Checker.a("value", (Object) value);
            
            this.value = value;
        }
        
        @Override
        public java.lang.String format(java.lang.String indent)
        {
            // Returned as is, without quotes or escaping, so toString of a String is its raw text
            // and nested strings appear unquoted inside containers.
            return value;
        }
        
        @Override
        public int hashCode()
        {
            return 31 * super.hashCode() + ((value == null) ? 0 : value.hashCode());
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (!super.equals(obj)) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            String other = (String) obj;
            if (value == null) {
                if (other.value != null) {
                    return false;
                }
            } else if (!value.equals(other.value)) {
                return false;
            }
            return true;
        }
        
        @Override
        protected void addToJson(JSONObject obj) throws JSONException
        {
            obj.put("value", this.value);
        }
    }
    
    public static final class Dictionary extends Data
    {
        /**
         * LinkedHashMap keeps insertion order, so format and both JSON forms list keys in the
         * order they were first put. Putting an existing key again replaces its value but keeps
         * its position.
         */
        private final Map<java.lang.String, Data> entries = new LinkedHashMap<java.lang.String, Data>();
        
        public Dictionary()
        {
            // A null map means the dictionary starts empty.
            this(null);
        }
        
        public Dictionary(Map<java.lang.String, Data> entries)
        {
            super((short) 224);
            
            if (entries != null) {
                // Entries are copied into this dictionary's own map, so later changes to the
                // passed map do not affect it. The Data values themselves are shared, not copied.
                this.entries.putAll(entries);
            }
        }
        
        public void put(java.lang.String key, Data value)
        {
            Checker.a("key", (Object) key);
            
            entries.put(key, value);
        }
        
        public void putString(java.lang.String key, java.lang.String value)
        {
            Checker.a("key", (Object) key);
            
            entries.put(key, new String(value));
        }
        
        public void putInteger(java.lang.String key, int value)
        {
            Checker.a("key", (Object) key);
            
            entries.put(key, new Integer(value));
        }
        
        public Set<Map.Entry<java.lang.String, Data>> getEntries()
        {
            // Returns the map's live entry view, so removing or setting values through it changes
            // this dictionary.
            return entries.entrySet();
        }
        
        public Data get(java.lang.String key)
        {
            return entries.get(key);
        }
        
        public String getString(java.lang.String key)
        {
            String ret = null;
            
            Data val = get(key);
            
            // Typed lookup by type code. It returns null both when the key is absent and when the
            // key maps to another kind of value, so a caller cannot tell these two cases apart.
            if (val != null && val.type == 193) {
                ret = (String) val;
            }
            
            return ret;
        }
        
        public Sequence getSequence(java.lang.String key)
        {
            Sequence ret = null;
            
            Data val = get(key);
            
            if (val != null && val.type == 16) {
                ret = (Sequence) val;
            }
            
            return ret;
        }
        
        public Dictionary getDictionary(java.lang.String key)
        {
            Dictionary ret = null;
            
            Data val = get(key);
            
            if (val != null && val.type == 224) {
                ret = (Dictionary) val;
            }
            
            return ret;
        }
        
        @Override
        protected java.lang.String format(java.lang.String indent)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("{\n");
            
            // Entry lines are indented two spaces past indent, and each value is formatted with
            // four spaces past indent. With indent "", a dictionary holding a = Integer 1 renders
            // as "{\n  a : 1,\n}". Every entry ends with a comma, including the last.
            java.lang.String newIndent = indent + "  ";
            
            for (Map.Entry<java.lang.String, Data> entry: entries.entrySet()) {
                sb.append(newIndent);
                sb.append(entry.getKey());
                sb.append(" : ");
                sb.append(entry.getValue().format(newIndent + "  "));
                sb.append(",\n");
            }
            
            sb.append(indent);
            sb.append("}");
            
            return sb.toString();
        }
        
        @Override
        public int hashCode()
        {
            return 31 * super.hashCode() + ((entries == null) ? 0 : entries.hashCode());
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (!super.equals(obj)) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Dictionary other = (Dictionary) obj;
            if (entries == null) {
                if (other.entries != null) {
                    return false;
                }
            } else if (!entries.equals(other.entries)) {
                return false;
            }
            return true;
        }
        
        /**
         * Adds the entries to a JSONObject: wrapped as typed JSON under "value" when addThis is set,
         * otherwise as plain JSON values keyed directly on obj.
         */
        public void addEntriesToJson(JSONObject obj, boolean addThis)
        {
            // With addThis set, each value keeps its typed toJson form, and all of them are nested
            // under one "value" key. Otherwise each key is put directly on obj. For a dictionary
            // holding n = Integer 3, the typed form is {"value":{"n":{"value":3,"type":192}}}
            // before toJson adds "type", and the plain form is {"n":3}.
            JSONObject entryObj = new JSONObject();
            if (addThis) {
                // JSONExceptions in either branch are caught and dropped, so obj keeps whatever
                // was put before the failure and the caller is not told.
                try {
                    for (Map.Entry<java.lang.String, Data> entry: this.entries.entrySet()) {
                        entryObj.put(entry.getKey(), entry.getValue().toJson());
                    }
                    obj.put("value", entryObj);
                } catch (JSONException e) {
                }
            } else {
                try {
                    for (Map.Entry<java.lang.String, Data> entry: this.entries.entrySet()) {
                        // Plain mode switches on the type code. Codes without a case, such as the
                        // Bytes code 4, add nothing for their key.
                        switch (entry.getValue().getType()) {
                        case 192:
                            obj.put(entry.getKey(), ((Integer) entry.getValue()).getValue());
                            break;
                        case 6:
                            obj.put(entry.getKey(), ((Double) entry.getValue()).getValue());
                            break;
                        case 7:
                            obj.put(entry.getKey(), ((Boolean) entry.getValue()).getValue());
                            break;
                        case 5:
                            // In org.json, putting null removes the key, so Null entries are
                            // absent from plain output instead of appearing as JSON null.
                            obj.put(entry.getKey(), (Object) null);
                            break;
                        case 193:
                        case 22:
                            // toString calls format(""), so strings are written as their raw text.
                            obj.put(entry.getKey(), entry.getValue().toString());
                            break;
                        case 224:
                            JSONObject dictObj = new JSONObject();
                            Dictionary value = ((Dictionary) entry.getValue());
                            // A nested dictionary recurses in plain mode into a fresh object, so
                            // plain output never contains "type" or "value" wrappers at any depth.
                            value.addEntriesToJson(dictObj, false);
                            obj.put(entry.getKey(), dictObj);
                            break;
                        case 16:
                            JSONArray arr = new JSONArray();
                            Sequence s = (Sequence) entry.getValue();
                            // A nested sequence goes through the plain array conversion, keeping
                            // the whole subtree plain.
                            s.addToJsonArray(arr);
                            obj.put(entry.getKey(), arr);
                            break;
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        
        @Override
        protected void addToJson(JSONObject obj)
        {
            // Typed mode; toJson then tags the result with type 224.
            addEntriesToJson(obj, true);
        }
    }
    
    public static final class Sequence extends Data
    {
        /**
         * ArrayList keeps items in the order added and allows duplicates.
         */
        private final List<Data> items = new ArrayList<Data>();
        
        public Sequence()
        {
            this(null);
        }
        
        public Sequence(List<Data> items)
        {
            super((short) 16);
            
            if (items != null) {
                // The list is copied, but the Data items inside it are shared with the caller.
                this.items.addAll(items);
            }
        }
        
        public void add(Data item)
        {
            items.add(item);
        }
        
        public List<Data> getItems()
        {
            // Returns the live list, so adding or removing through it changes this sequence.
            return items;
        }
        
        public Integer getInteger(int index)
        {
            // items.get throws IndexOutOfBoundsException for an index outside 0 to size() - 1. An
            // item of another type yields null instead of an exception.
            Data val = items.get(index);
            if (val.type == 192) {
                return (Integer) val;
            }
            
            return null;
        }
        
        public String getString(int index)
        {
            Data val = items.get(index);
            if (val.type == 193) {
                return (String) val;
            }
            return null;
        }
        
        public Sequence getSequence(int index)
        {
            Data val = items.get(index);
            if (val.type == 16) {
                return (Sequence) val;
            }
            return null;
        }
        
        public Dictionary getDictionary(int index)
        {
            Data val = items.get(index);
            if (val.type == 224) {
                return (Dictionary) val;
            }
            return null;
        }
        
        public int size()
        {
            return items.size();
        }
        
        @Override
        public java.lang.String format(java.lang.String indent)
        {
            StringBuilder sb = new StringBuilder();
            
            sb.append("[\n");
            
            // Items are formatted with the same indent as their own line, unlike dictionary
            // values. Integers 1 and 2 at indent "" render as "[\n  1,\n  2,\n]".
            java.lang.String newIndent = indent + "  ";
            
            for (Data item: items) {
                sb.append(newIndent);
                sb.append(item.format(newIndent));
                sb.append(",\n");
            }
            
            sb.append(indent).append("]");
            
            return sb.toString();
        }
        
        @Override
        public int hashCode()
        {
            return 31 * super.hashCode() + ((items == null) ? 0 : items.hashCode());
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (!super.equals(obj)) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Sequence other = (Sequence) obj;
            if (items == null) {
                if (other.items != null) {
                    return false;
                }
            } else if (!items.equals(other.items)) {
                return false;
            }
            return true;
        }
        
        /**
         * Adds the items to a JSONArray as plain JSON values.
         */
        public void addToJsonArray(JSONArray arr) throws JSONException
        {
            for (Data item: this.items) {
                // This is the same type-code switch as the dictionary's plain mode. Unmatched
                // codes append nothing, so the array can be shorter than size(). A JSONException
                // propagates to the caller here.
                switch (item.getType()) {
                case 192:
                    arr.put(((Integer) item).getValue());
                    break;
                case 6:
                    arr.put(((Double) item).getValue());
                    break;
                case 7:
                    arr.put(((Boolean) item).getValue());
                    break;
                case 5:
                    // A JSON null is appended, so unlike in plain dictionaries, a Null keeps its
                    // position.
                    arr.put((Object) null);
                    break;
                case 193:
                case 22:
                    arr.put(item.toString());
                    break;
                case 224:
                    JSONObject dictObj = new JSONObject();
                    ((Dictionary) item).addEntriesToJson(dictObj, false);
                    arr.put(dictObj);
                    break;
                case 16:
                    JSONArray a = new JSONArray();
                    ((Sequence) item).addToJsonArray(a);
                    arr.put(a);
                }
            }
        }
        
        @Override
        protected void addToJson(JSONObject obj) throws JSONException
        {
            // Typed form: each item becomes its own toJson object carrying "type" and "value", and
            // the array of them goes under "value".
            JSONArray arr = new JSONArray();
            for (Data item: items) {
                arr.put(item.toJson());
            }
            obj.put("value", arr);
        }
    }
    
    public static final class Bytes extends Data
    {
        /**
         * Public, so holders can replace or edit the array even though the constructor copied it.
         */
        public byte[] bytes;
        
        public Bytes(byte[] bytes)
        {
            super((short) 4);
            Checker.a("bytes", bytes);
            
            // Copying means later writes to the caller's array do not change this value.
            this.bytes = new byte[bytes.length];
            System.arraycopy(bytes, 0, this.bytes, 0, bytes.length);
        }
        
        /**
         * Lowercase hex digits, indexed by nibble values 0 to 15.
         */
        private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f' };
        
        @Override
        public java.lang.String format(java.lang.String indent)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("0x");
            
            for (byte b: this.bytes) {
                // b >> 4 sign-extends negative bytes, but & 0xf keeps only the high nibble. For b
                // = (byte) 0xAF, which is -81, -81 >> 4 is -6, and -6 & 0xf is 10, giving 'a'. b &
                // 0xf is then 15, giving 'f'. An empty array formats as just "0x".
                sb.append(HEX_DIGITS[(byte) (b >> 4 & 0xf)]);
                sb.append(HEX_DIGITS[(byte) (b & 0xf)]);
            }
            
            return sb.toString();
        }
        
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = super.hashCode();
            // Arrays.hashCode hashes the contents, which matches the content comparison done by
            // Arrays.equals in equals.
            result = prime * result + Arrays.hashCode(bytes);
            return result;
        }
        
        @Override
        public boolean equals(Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (!super.equals(obj)) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Bytes other = (Bytes) obj;
            if (!Arrays.equals(bytes, other.bytes)) {
                return false;
            }
            return true;
        }
        
        @Override
        protected void addToJson(JSONObject obj) throws JSONException
        {
            // The JSON value is comma-separated signed decimals, not hex. Bytes 0x0F and 0xFF give
            // "15,-1", and an empty array gives "".
            StringBuilder val = new StringBuilder();
            boolean first = true;
            for (byte b: this.bytes) {
                if (!first) {
                    val.append(',');
                }
                val.append(b);
                first = false;
            }
            obj.put("value", val.toString());
        }
    }
}
