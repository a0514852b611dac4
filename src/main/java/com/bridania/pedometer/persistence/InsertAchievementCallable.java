/*
 * Inserts one Achievement through the DAO's insertion adapter inside a transaction and returns
 * Unit to the suspend caller.
 */
package com.bridania.pedometer.persistence;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAchievementCallable implements Callable<Unit> {
  public final AchievementDao_Impl dao;

  public final Achievement achievement;

  public InsertAchievementCallable(final AchievementDao_Impl dao, final Achievement achievement) {
    this.dao = dao;
    this.achievement = achievement;
  }

  @Override
  public Unit call() throws Exception {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfAchievement.insert(achievement);
      // Without this mark, endTransaction rolls the insert back, as it also does when insert
      // throws.
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
