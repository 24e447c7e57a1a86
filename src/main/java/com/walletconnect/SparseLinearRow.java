/*
 * Keeps one row of a linear system as sparse (variable, coefficient) entries in three parallel
 * arrays, chained by nextIndices into a singly linked list ordered by ascending variable id from
 * head. Insertions link a new entry after the last entry with a smaller id. Fresh slots are handed
 * out through tail until the arrays fill; after that, freed slots are reused, and when none remain
 * every array doubles. Each insert bumps the variable's referenceCount and calls addToRow with the
 * owning system; removals reverse this, calling the system only when the caller's flag asks.
 */
package com.walletconnect;

import java.util.Arrays;

public final class SparseLinearRow implements LinearRow.RowVariables {
    /**
     * Number of linked entries; traversals stop after this many steps as well as at a -1 link.
     */
    public int size;
    public int head;
    /**
     * Index of the last slot handed out from the never-used region, -1 when none; once full is
     * set, it points at the most recently freed slot instead.
     */
    public int tail;
    public final VariablePool variablePool;
    public int capacity;
    /**
     * Set when fresh slots have run out, which switches slot choice to reusing freed ones.
     */
    public boolean full;
    public int[] variables;
    public float[] coefficients;
    /**
     * Per slot, the next slot in id order, -1 at the end of the list.
     */
    public int[] nextIndices;
    public final LinearRow system;

    public SparseLinearRow(LinearRow system, VariablePool variablePool) {
        this.size = 0;
        this.capacity = 8;
        this.variables = new int[this.capacity];
        this.nextIndices = new int[this.capacity];
        this.coefficients = new float[this.capacity];
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.system = system;
        this.variablePool = variablePool;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final void clear() {
        // Detaches each linked variable from the system and resets the bookkeeping; the slot
        // arrays keep their old contents, which are unreachable once head is -1 and size is 0.
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            LinearVariable v = ((LinearVariable[]) variablePool.variables)[variables[i]];
            if (v != null) {
                v.removeFromRow(system);
            }
            i = nextIndices[i];
            j++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    @Override
    public final LinearVariable getVariable(int index) {
        // Walks the list to the index-th entry in id order, so access is linear; returns null past
        // the end.
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            if (j == index) {
                return ((LinearVariable[]) variablePool.variables)[variables[i]];
            }
            i = nextIndices[i];
            j++;
        }
        return null;
    }

    @Override
    public final void setVariable(LinearVariable v, float value) {
        // A zero coefficient means removal, with the system told.
        if (value == 0) {
            removeVariable(v, true);
            return;
        }
        int sCurrent;
        // Empty row: the first entry always goes in slot 0.
        if (head == -1) {
            head = 0;
            coefficients[0] = value;
            variables[0] = v.id;
            nextIndices[0] = -1;
            v.referenceCount++;
            v.addToRow(system);
            size++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }
        int projectedMatch = -1;
        int i = head;
        int j = 0;
        // One pass either overwrites an existing coefficient or remembers the last entry with a
        // smaller id, the insertion point that keeps ids ascending.
        while (i != -1 && j < size) {
            if (variables[i] == v.id) {
                coefficients[i] = value;
                return;
            }
            if (variables[i] < v.id) {
                projectedMatch = i;
            }
            i = nextIndices[i];
            j++;
        }
        // Slot choice takes the next fresh slot after tail; when full, it takes tail itself if
        // that slot was freed, and otherwise falls through to a scan for any -1 slot while free
        // ones remain.
        sCurrent = tail + 1;
        if (full) {
            if (variables[tail] != -1) {
                sCurrent = variables.length;
            } else {
                sCurrent = tail;
            }
        }
        if (sCurrent >= variables.length && size < variables.length) {
            for (int k = 0; k < variables.length; k++) {
                if (variables[k] == -1) {
                    sCurrent = k;
                    break;
                }
            }
        }
        // No free slot: double capacity and use the first new slot; for example, 8 full slots grow
        // to 16, and the entry lands in slot 8 with tail becoming 8.
        if (sCurrent >= variables.length) {
            sCurrent = variables.length;
            capacity *= 2;
            full = false;
            tail = sCurrent - 1;
            coefficients = Arrays.copyOf(coefficients, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variables[sCurrent] = v.id;
        coefficients[sCurrent] = value;
        // Link after the predecessor, or become the new head when every existing id is larger.
        if (projectedMatch != -1) {
            nextIndices[sCurrent] = nextIndices[projectedMatch];
            nextIndices[projectedMatch] = sCurrent;
        } else {
            nextIndices[sCurrent] = head;
            head = sCurrent;
        }
        v.referenceCount++;
        v.addToRow(system);
        size++;
        if (!full) {
            tail++;
        }
        // Flags full once live entries fill the arrays, even if tail has not reached the end.
        if (size >= variables.length) {
            full = true;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final boolean containsVariable(LinearVariable variable) {
        if (head == -1) {
            return false;
        }
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            if (variables[i] == variable.id) {
                return true;
            }
            i = nextIndices[i];
            j++;
        }
        return false;
    }

    @Override
    public final float removeVariable(LinearVariable variable, boolean removeFromRow) {
        // Returns the removed coefficient, or 0 when the variable is absent or the row is empty;
        // the freed slot is marked -1.
        if (head == -1) {
            return 0;
        }
        int i = head;
        int j = 0;
        int last = -1;
        while (i != -1 && j < size) {
            if (variables[i] == variable.id) {
                // last trails i by one node so that an entry in the middle can be unlinked.
                if (i == head) {
                    head = nextIndices[i];
                } else {
                    nextIndices[last] = nextIndices[i];
                }
                if (removeFromRow) {
                    variable.removeFromRow(system);
                }
                variable.referenceCount--;
                size--;
                variables[i] = -1;
                // When full, the freed slot becomes the next one an insert reuses.
                if (full) {
                    tail = i;
                }
                return coefficients[i];
            }
            last = i;
            i = nextIndices[i];
            j++;
        }
        return 0;
    }

    @Override
    public final float getCoefficient(LinearVariable v) {
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            if (variables[i] == v.id) {
                return coefficients[i];
            }
            i = nextIndices[i];
            j++;
        }
        return 0.0f;
    }

    @Override
    public final float addRow(LinearRow a, boolean removeFromRow) {
        // Substitutes row a for its variable: with coefficient 2 for that variable here and 3 for
        // y in a, this removes the variable, adds 6 to y's coefficient, then returns 2.
        float val = getCoefficient(a.variable);
        removeVariable(a.variable, removeFromRow);
        LinearRow.RowVariables v = a.variables;
        int size = v.getSize();
        for (int i = 0; i < size; i++) {
            LinearVariable variable = v.getVariable(i);
            float amount = v.getCoefficient(variable);
            addVariable(variable, (amount * val), removeFromRow);
        }
        return val;
    }

    @Override
    public final void addVariable(LinearVariable v, float value, boolean removeFromRow) {
        // Amounts within ±0.001 are treated as zero and ignored.
        if (value > -0.001F && value < 0.001F) {
            return;
        }

        int sCurrent;

        if (head == -1) {
            head = 0;
            coefficients[0] = value;
            variables[0] = v.id;
            nextIndices[0] = -1;
            v.referenceCount++;
            v.addToRow(system);
            size++;
            if (!full) {
                tail++;
                if (tail >= variables.length) {
                    full = true;
                    tail = variables.length - 1;
                }
            }
            return;
        }

        int projectedMatch = -1;
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            if (variables[i] == v.id) {
                // Adds to an existing coefficient; a near-zero sum such as 0.5 + (-0.4995) =
                // 0.0005 snaps to 0 and unlinks the entry.
                float newValue = coefficients[i] + value;
                if (newValue > -0.001F && newValue < 0.001F) {
                    newValue = 0;
                }
                coefficients[i] = newValue;
                if (newValue == 0) {
                    // Because ids ascend along the list, projectedMatch here is the entry just
                    // before i.
                    if (i == head) {
                        head = nextIndices[i];
                    } else {
                        nextIndices[projectedMatch] = nextIndices[i];
                    }
                    if (removeFromRow) {
                        v.removeFromRow(system);
                    }

                    if (full) {
                        tail = i;
                    }
                    v.referenceCount--;
                    size--;
                }
                return;
            }
            if (variables[i] < v.id) {
                projectedMatch = i;
            }
            i = nextIndices[i];
            j++;
        }

        // Slot choice and growth follow setVariable.
        sCurrent = tail + 1;
        if (full) {
            if (variables[tail] != -1) {
                sCurrent = variables.length;
            } else {
                sCurrent = tail;
            }
        }

        if (sCurrent >= variables.length && size < variables.length) {
            for (int k = 0; k < variables.length; k++) {
                if (variables[k] == -1) {
                    sCurrent = k;
                    break;
                }
            }
        }
        if (sCurrent >= variables.length) {
            sCurrent = variables.length;
            capacity *= 2;
            full = false;
            tail = sCurrent - 1;
            coefficients = Arrays.copyOf(coefficients, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variables[sCurrent] = v.id;
        coefficients[sCurrent] = value;
        if (projectedMatch != -1) {
            nextIndices[sCurrent] = nextIndices[projectedMatch];
            nextIndices[projectedMatch] = sCurrent;
        } else {
            nextIndices[sCurrent] = head;
            head = sCurrent;
        }
        v.referenceCount++;
        v.addToRow(system);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    @Override
    public final void divideAll(float amount) {
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            // Plain float division: an amount of 0 turns coefficients into infinities or NaN.
            coefficients[i] /= amount;
            i = nextIndices[i];
            j++;
        }
    }

    @Override
    public final void negate() {
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            coefficients[i] *= -1;
            i = nextIndices[i];
            j++;
        }
    }

    @Override
    public final float getCoefficientAt(int index) {
        int i = head;
        int j = 0;
        while (i != -1 && j < size) {
            if (j == index) {
                return coefficients[i];
            }
            i = nextIndices[i];
            j++;
        }
        return 0.0f;
    }

    @Override
    public final String toString() {
        String result = "";
        int i = head;
        int j = 0;
        // Renders each entry as " -> coefficient : variable" in list order; an empty row yields an
        // empty string.
        while (i != -1 && j < size) {
            String collect = result;
            LinearVariable v = ((LinearVariable[]) variablePool.variables)[variables[i]];
            result = RegistrationHelper.builderOf(RegistrationHelper.builderOf(TextHelper.concat(collect, " -> "))
                            .append(coefficients[i]).append(" : ").toString())
                    .append(v).toString();
            i = nextIndices[i];
            j++;
        }
        return result;
    }
}
