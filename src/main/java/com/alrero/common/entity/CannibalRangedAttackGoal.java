/*
 * Declares CannibalRangedAttackGoal as an empty class with no fields or methods.
 */
package com.alrero.common.entity;

public class CannibalRangedAttackGoal {
}
