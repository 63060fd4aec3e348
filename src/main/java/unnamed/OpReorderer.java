/*
 * Pushes each move op past the non-move ops that follow it by swapping adjacent pairs and
 * rewriting positions so the list keeps the same net effect. In each pair the move sits at
 * location and the following add, remove or update op, passed as prevMove, sits at off2; after the
 * rewrite that op comes first. New ops come from pool.obtain and dropped ones go back through
 * pool.send.
 */
package unnamed;

import java.util.List;

/**
 * Reorders pending update ops so that move ops (cmd 8) end up after the other ops.
 * For a move op, itemCount holds the target position.
 */
class OpReorderer {

    final MessageHub pool;

    public OpReorderer(MessageHub pool) {
        this.pool = pool;
    }

    void reorder(List<UpdateOp> ops) {
        while (true) {
            // The op at badMove + 1 is never a move, since such a move would also precede a
            // non-move and the backward scan would have returned it first. Each pass shifts one
            // move a slot later.
            final int badMove = findMoveOp(ops);
            if (badMove == -1) {
                break;
            }
            dispatchPair(ops, badMove, badMove + 1);
        }
    }

    private void dispatchPair(List<UpdateOp> ops, final int start, final int end) {
        final UpdateOp m1 = ops.get(start);
        final UpdateOp m2 = ops.get(end);
        switch (m2.cmd) {
            case 1: // add
                applyAdd(ops, start, m1, end, m2);
                break;
            case 2: // remove
                applyRemove(ops, start, m1, end, m2);
                break;
            case 4: // update
                applyUpdate(ops, start, m1, end, m2);
                break;
            default:
                break;
        }
    }

    /**
     * Rewrites a move from F = ourMove.positionStart to T = ourMove.itemCount, followed by a
     * remove of N items at P (prevMove), into remove-then-move form.
     */
    void applyRemove(List<UpdateOp> ops, int location, UpdateOp ourMove, int off2, UpdateOp prevMove) {
        boolean moveIsBackwards;
        boolean removeMeansMoveDisappears;
        if (ourMove.positionStart < ourMove.itemCount) {
            moveIsBackwards = false;
            removeMeansMoveDisappears = (prevMove.positionStart == ourMove.positionStart && prevMove.itemCount == ourMove.itemCount - ourMove.positionStart);
        } else {
            moveIsBackwards = true;
            removeMeansMoveDisappears = (prevMove.positionStart == ourMove.itemCount + 1 && prevMove.itemCount == ourMove.positionStart - ourMove.itemCount);
        }
        // T < P means the moved item sat before the removed range, so P drops by one; T inside the
        // range means the moved item itself is removed, so the move becomes a one-item remove at F
        // and neither op is a move any longer.
        if (ourMove.itemCount < prevMove.positionStart) {
            prevMove.positionStart--;
        } else if (ourMove.itemCount < prevMove.positionStart + prevMove.itemCount) {
            // just update the op
            prevMove.itemCount--;
            ourMove.cmd = 2;
            ourMove.itemCount = 1;
            if (prevMove.itemCount == 0) {
                ops.remove(off2);
                pool.send(prevMove);
            }
            return;
        }
        UpdateOp extra;
        // In pre-move positions, F at or before P pushes the range up one; F strictly inside
        // splits it, with extra removing P + N - F items at F + 1 and prevMove keeping F - P.
        if (ourMove.positionStart <= prevMove.positionStart) {
            prevMove.positionStart++;
            extra = null;
        } else if (ourMove.positionStart < prevMove.positionStart + prevMove.itemCount) {
            final int length = prevMove.positionStart + prevMove.itemCount - ourMove.positionStart;
            extra = pool.obtain(2, ourMove.positionStart + 1, length, null);
            prevMove.itemCount = ourMove.positionStart - prevMove.positionStart;
        } else {
            extra = null;
        }
        // Example: move 2 to 5, then remove 3 at 2. P becomes 3, and removing original positions 3
        // to 5 already leaves the moved item in place, so the move is dropped.
        if (removeMeansMoveDisappears) {
            ops.set(location, prevMove);
            ops.remove(off2);
            pool.send(ourMove);
            return;
        }
        // The removed ranges also shift the move's own ends; a backward move (F >= T) uses strict
        // comparisons, a forward one uses >=.
        if (moveIsBackwards) {
            if (extra != null) {
                if (ourMove.positionStart > extra.positionStart) {
                    ourMove.positionStart -= extra.itemCount;
                }
                if (ourMove.itemCount > extra.positionStart) {
                    ourMove.itemCount -= extra.itemCount;
                }
            }
            if (ourMove.positionStart > prevMove.positionStart) {
                ourMove.positionStart -= prevMove.itemCount;
            }
            if (ourMove.itemCount > prevMove.positionStart) {
                ourMove.itemCount -= prevMove.itemCount;
            }
        } else {
            if (extra != null) {
                if (ourMove.positionStart >= extra.positionStart) {
                    ourMove.positionStart -= extra.itemCount;
                }
                if (ourMove.itemCount >= extra.positionStart) {
                    ourMove.itemCount -= extra.itemCount;
                }
            }
            if (ourMove.positionStart >= prevMove.positionStart) {
                ourMove.positionStart -= prevMove.itemCount;
            }
            if (ourMove.itemCount >= prevMove.positionStart) {
                ourMove.itemCount -= prevMove.itemCount;
            }
        }
        ops.set(location, prevMove);
        // A move whose ends coincide after shifting does nothing and leaves the list.
        if (ourMove.positionStart != ourMove.itemCount) {
            ops.set(off2, ourMove);
        } else {
            ops.remove(off2);
        }
        if (extra != null) {
            ops.add(location, extra);
        }
    }

    /**
     * Example: move 5 to 1, then add 2 at 3. T < P subtracts one and F < P is false, so the add
     * becomes 2 at 2; F >= 3 becomes 7 and T stays 1. Both comparisons use P before its adjustment
     * at the end.
     */
    private void applyAdd(List<UpdateOp> ops, int location, UpdateOp ourMove, int off2, UpdateOp prevMove) {
        int sourceOffset = 0;
        if (ourMove.itemCount < prevMove.positionStart) {
            sourceOffset--;
        }
        if (ourMove.positionStart < prevMove.positionStart) {
            sourceOffset++;
        }
        if (prevMove.positionStart <= ourMove.positionStart) {
            ourMove.positionStart += prevMove.itemCount;
        }
        if (prevMove.positionStart <= ourMove.itemCount) {
            ourMove.itemCount += prevMove.itemCount;
        }
        prevMove.positionStart += sourceOffset;
        ops.set(location, prevMove);
        ops.set(off2, ourMove);
    }

    /**
     * Example: move 2 to 6, then update 3 at 4. T lies inside 4..6, so the range shrinks to 2 and
     * a one-item update at F = 2 splits off with the same payload; F <= P then moves the range to
     * 5.
     */
    void applyUpdate(List<UpdateOp> ops, int location, UpdateOp ourMove, int off2, UpdateOp prevMove) {
        UpdateOp extraUp1 = null, extraUp2 = null;
        if (ourMove.itemCount < prevMove.positionStart) {
            --prevMove.positionStart;
        } else if (ourMove.itemCount < prevMove.positionStart + prevMove.itemCount) {
            // we need to break it into two
            --prevMove.itemCount;
            extraUp1 = pool.obtain(4, ourMove.positionStart, 1, prevMove.payload);
        }
        if (ourMove.positionStart <= prevMove.positionStart) {
            ++prevMove.positionStart;
        } else if (ourMove.positionStart < prevMove.positionStart + prevMove.itemCount) {
            // we need to break it into two
            int tmpStart = prevMove.positionStart + prevMove.itemCount - ourMove.positionStart;
            extraUp2 = pool.obtain(4, ourMove.positionStart + 1, tmpStart, prevMove.payload);
            prevMove.itemCount -= tmpStart;
        }
        ops.set(off2, ourMove);
        if (prevMove.itemCount > 0) {
            ops.set(location, prevMove);
        } else {
            ops.remove(location);
            pool.send(prevMove);
        }
        if (extraUp1 != null) {
            // Both extras are inserted at location, so extraUp2, when present, ends up ahead of
            // extraUp1, and both precede the update and the move.
            ops.add(location, extraUp1);
        }
        if (extraUp2 != null) {
            ops.add(location, extraUp2);
        }
    }

    /**
     * Finds, from the end of the list, a move op that is followed by a non-move op.
     *
     * @param ops The list of operations to re-order.
     * @return The index of that move op, or -1 if there is none.
     */
    private int findMoveOp(List<UpdateOp> ops) {
        boolean foundNonMove = false;
        for (int i = ops.size() - 1; i >= 0; i--) {
            UpdateOp op = ops.get(i);
            if (op.cmd == 8) {
                if (foundNonMove) {
                    return i;
                }
            } else {
                foundNonMove = true;
            }
        }
        return -1;
    }


}
