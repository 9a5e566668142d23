/*
 * Department tree node with four stored fields (id, parentId, name, viewSort) and transient fields
 * that are rebuilt in memory to show the tree. childList holds the loaded children, while
 * childCount can report children that are not loaded, which is why isLeaf checks both.
 */
package com.galvedex.teslayun.model.database.bean;

import java.util.ArrayList;
import java.util.List;

import java.io.Serializable;

/**
 * 部门树节点（表 TREE_NODE，主键 _id 即部门 id），也是服务器返回的部门 JSON。
 * level、expand、parent、childList、parentName、childCount 只在内存中使用，不入库、不参与 JSON。
 */
public class TreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * Holds the parent's id; the in-memory parent reference is separate and must be set apart from
     * it.
     */
    private Long parentId;
    private String name;
    /**
     * Boxed, so a node without an order has null here.
     */
    private Integer viewSort;

    /**
     * Depth in the tree; it is 0 after construction or deserialization until it is set.
     */
    private transient int level;
    private transient boolean expand;
    private transient TreeNode parent;
    /**
     * Field initializers do not run when Java deserialization restores the object, so this field
     * comes back null, which is why getChildList recreates the list.
     */
    private transient List<TreeNode> childList = new ArrayList<>();
    private transient String parentName;
    /**
     * A counted number of children that can differ from childList.size(). Example: childCount 3
     * with an empty childList still makes isLeaf false.
     */
    private transient int childCount;

    public TreeNode(Long id, Long parentId, String name, Integer viewSort) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.viewSort = viewSort;
    }

    public TreeNode() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getViewSort() {
        return viewSort;
    }

    public void setViewSort(Integer viewSort) {
        this.viewSort = viewSort;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    /** Never null: callers add children to it directly. */
    public List<TreeNode> getChildList() {
        if (childList == null) {
            childList = new ArrayList<>();
        }
        return childList;
    }

    public void setChildList(List<TreeNode> childList) {
        // Accepts null; the next call to getChildList then replaces it with an empty list.
        this.childList = childList;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    /** A leaf has no children, neither in childList nor in a counted childCount. */
    public boolean isLeaf() {
        // Calls getChildList instead of reading the field, so a null list counts as empty. A
        // childCount of 0 or below counts as no children.
        return getChildList().isEmpty() && childCount <= 0;
    }

}
