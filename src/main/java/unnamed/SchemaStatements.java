/*
 * Schema source for one table: a create statement and an index statement, run in that order.
 */
package unnamed;

public abstract class SchemaStatements
{
   public abstract String createSql();
   public abstract String indexSql();
}
