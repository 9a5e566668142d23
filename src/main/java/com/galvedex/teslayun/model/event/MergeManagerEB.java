package com.galvedex.teslayun.model.event;

/**
 * EventBus event: a unit group was saved or deleted, so the group list reloads.
 */
public class MergeManagerEB {
}
