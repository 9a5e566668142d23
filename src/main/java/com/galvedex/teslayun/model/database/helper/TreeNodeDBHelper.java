/*
 * Reads and writes department tree nodes, through greenDAO query builders for simple lookups and
 * through raw SQL for deletes by id and for child lists with counts. Child lists come back sorted
 * by VIEW_SORT, and search results get their parent's name filled in by one extra lookup per node.
 * Every call runs on the caller's thread.
 */
package com.galvedex.teslayun.model.database.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.database.dao.TreeNodeDao;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeDBHelper extends DBHelper<TreeNode> {

    private static TreeNodeDBHelper mInstance;

    /**
     * Lazily creates the one helper; the private constructor does no work.
     */
    public static TreeNodeDBHelper getInstance() {
        if (mInstance == null) {
            synchronized (TreeNodeDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new TreeNodeDBHelper();
                }
            }
        }
        return mInstance;
    }

    private TreeNodeDBHelper() {

    }

    /**
     * 根据id删除部门信息
     *
     * @param ids 逗号分隔的id
     */
    public void deleteDeptByIds(String ids) {
        // ids is pasted into the IN list as given, e.g. "3,7,9" becomes IN (3,7,9).
        getWriteDaoSession().getTreeNodeDao().getDatabase().execSQL("DELETE FROM DEPARTMENT WHERE _id IN (" + ids + ")");
    }

    /**
     * 根据id获取部门
     */
    public TreeNode queryDepartmentById(Long id) {
        TreeNode treeNode = null;
        try {
            // Returns null when no row matches, and when the query throws, after printing the
            // stack trace.
            treeNode = getReadDaoSession().getTreeNodeDao().queryBuilder().where(TreeNodeDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return treeNode;
    }

    /**
     * 根据父节点id获取：子部门/子树节点 查询下一级子部门
     */
    public List<TreeNode> queryChildDepartmentByParentId(Long parentId) {
        return getReadDaoSession().getTreeNodeDao().queryBuilder().where(TreeNodeDao.Properties.ParentId.eq(parentId)).orderAsc(TreeNodeDao.Properties.ViewSort).list();
    }

    /**
     * 按排序字段获取所有节点数据
     */
    public List<TreeNode> queryAllData() {
        return getReadDaoSession().getTreeNodeDao().queryBuilder().orderAsc(TreeNodeDao.Properties.ViewSort).list();
    }

    /**
     * 清空数据表
     */
    public void deleteTable() {
        getWriteDaoSession().getDatabase().execSQL("DELETE FROM TREE_NODE");
    }

    /**
     * 根据父节点获取部门：子ID、子名称、父ID、子节点总数
     *
     * @param pNode 父节点
     */
    public List<TreeNode> queryChildDepartmentAndChildChildCountByParentId(TreeNode pNode) {
        // The inner SELECT counts each child's own children, so the UI can tell leaves (count 0)
        // from nodes that can expand.
        String sql = "SELECT D._id, " +
                "D.NAME, " +
                "D.PARENT_ID, " +
                "(SELECT COUNT(*) FROM DEPARTMENT WHERE PARENT_ID = D._id) AS childCount " +
                "FROM DEPARTMENT AS D " +
                "WHERE PARENT_ID = " + pNode.getId() + " " +
                "ORDER BY VIEW_SORT";
        SQLiteDatabase db = openHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<TreeNode> delist = new ArrayList<>();
        // Children sit one level below the parent, e.g. a parent at level 2 gives level 3.
        int level = pNode.getLevel() + 1;
        while (cursor.moveToNext()) {
            TreeNode child = new TreeNode();
            // 部门ID
            child.setId(cursor.getLong(0));
            // 部门名称
            child.setName(cursor.getString(1));
            // 父ID
            child.setParentId(cursor.getLong(2));
            // 子节点总数
            child.setChildCount(cursor.getInt(3));
            // 等级 ： 根据父的level + 1
            child.setLevel(level);
            delist.add(child);
        }
        // 关闭游标
        cursor.close();
        return delist;
    }

    /**
     * 按部门名模糊查询
     *
     * @param key 关键字
     */
    public List<TreeNode> querySearchKey(String key) {
        // key is wrapped in %, so it matches anywhere in the name; % or _ inside key act as LIKE
        // wildcards.
        return getReadDaoSession().getTreeNodeDao().queryBuilder().where(TreeNodeDao.Properties.Name.like("%" + key + "%")).orderAsc(TreeNodeDao.Properties.ViewSort).list();
    }

    /**
     * 获取父节点
     *
     * @param treeNode 子节点
     */
    public TreeNode queryParentName(TreeNode treeNode) {
        // Returns the node whose id equals this node's parent id, or null when none is stored.
        return getReadDaoSession().getTreeNodeDao().queryBuilder().where(TreeNodeDao.Properties.Id.eq(treeNode.getParentId())).unique();
    }

    /**
     * 根据关键字按部门名模糊查询，并填充父部门名
     *
     * @param key 关键字
     * @return {@link TreeNode}
     */
    public List<TreeNode> getDepartmentList(String key) {
        List<TreeNode> delist = new ArrayList<>();
        List<TreeNode> qlist = querySearchKey(key);
        if (qlist != null) {
            for (TreeNode node : qlist) {
                // Nodes whose parent is not stored get an empty parent name rather than null.
                TreeNode node1 = queryParentName(node);
                if (node1 == null) {
                    node.setParentName("");
                } else {
                    node.setParentName(node1.getName());
                }
                delist.add(node);
            }
        }
        return delist;
    }

}
