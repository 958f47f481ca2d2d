/*
 * Ant task that either loads localized text files from a directory into a database or uninstalls
 * the text of one plugin ID. Ant calls the setters from the task's attributes before execute. For
 * an install, execute builds a database profile, opens a JDBC connection from it and registers it
 * before any file is read. It then scans the directory and passes each matching file, its language
 * and the plugin ID to Installer.install. An uninstall skips the database setup and calls
 * Installer directly.
 */
package com.qualara.language.ant;

import com.qualara.language.Copyright;
import com.qualara.language.Installer;
import com.qualara.language.LanguageException;
import com.qualara.language.StringWorks;
import com.qualara.language.internal.manager.dao.ImportResults;
import com.qualara.rdm.connection.ConnectionFactory;
import com.qualara.rdm.connection.internal.ConnectionManager;
import com.qualara.rdm.connection.internal.ConnectionProviderLocal;
import com.qualara.rdm.connection.util.dao.DAOUtil;
import com.qualara.rdm.connection.util.dao.DBQuirks;
import com.qualara.util.dao.dbunit.DatabaseProfile;
import com.qualara.util.text.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.taskdefs.MatchingTask;

@Copyright( "\r\n\r\nLicensed Materials - Property of Example Corp.\r\n\r\nExample Products: Collaboration and Deployment Services\r\n\r\n\u00a9 Copyright Example Corp. 2000, 2011\r\n\r\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\nSchedule Contract with Example Corp.\r\n\r\n" )
public final class I18nTask extends MatchingTask
{

   public I18nTask()
   {
      super();
   }

   public void setDir( final File dir )
   {
      m_dir = dir;
   }

   public void setPluginID( final String pluginID )
   {
      m_pluginID = pluginID;
   }

   public void setdbprofile( final String profileName )
   {
      m_databaseProfileName = profileName;

   }

   public void setUninstallPluginid( final String uninstallPluginid )
   {
      m_uninstallPluginID = uninstallPluginid;

   }

   @Override
   public void execute() throws BuildException
   {
      // Uninstall is exclusive: setting dir or pluginID with it fails the build before anything
      // runs.
      if( m_uninstallPluginID != null )
      {
         if( ( m_dir != null ) || ( m_pluginID != null ) )
         {
            throw new BuildException( "uninstallPluginID cannont be combined with dir or pluginID!" );
         }
      }
      else
      {
         // Install needs only dir; pluginID may stay null and is passed to Installer.install as
         // is.
         if( m_dir == null )
         {
            throw new BuildException( "Ain't got no dir!" );
         }
         try
         {
            // The profile must exist before setupProviderProvider, which reads and changes it.
            m_databaseProfile = new DatabaseProfile();

            setupProviderProvider();
         }
         catch( final Exception e )
         {
            e.printStackTrace();
            // A missing driver class or an SQL failure during setup stops the build here, before
            // any file is scanned.
            throw new BuildException( e );
         }
      }

      // By this point the install path has a registered connection; the uninstall path has none
      // from this task.
      if( m_uninstallPluginID != null )
      {
         doUnInstall();
      }
      else
      {
         doInstall();
      }
   }

   private void doUnInstall()
   {
      log( "Uninstalling pluginID: " + m_uninstallPluginID );
      final Installer installer = new Installer();
      installer.uninstall( m_uninstallPluginID );
   }

   private void doInstall()
   {
      // This is set before getDirectoryScanner, so include and exclude patterns match file names
      // regardless of case.
      setCaseSensitive( false );
      final DirectoryScanner directoryScanner = getDirectoryScanner( m_dir );
      final String[] includedFiles = directoryScanner.getIncludedFiles();

      for( int iFiles = 0; iFiles < includedFiles.length; iFiles++ )
      {
         final String includedFile = includedFiles[iFiles];
         final File file = new File( m_dir, includedFile );
         log( "Loading Localized Text from: " + file.getAbsolutePath() );

         FileInputStream fileInputStream = null;
         try
         {
            fileInputStream = new FileInputStream( file );
            // The language comes only from the file name, so files with the same content but
            // different names import as different languages.
            final String language = StringWorks.getLanguageFromFilename( file.getName() );
            final ImportResults importResults = Installer.install( fileInputStream, language, m_pluginID );

            final int rowCount = importResults.getRows().size();
            final Object[] args = { new Integer( rowCount ) };
            // For example, a file yielding 250 rows fills {0} with 250 and logs the count in
            // RESULT_TEMPLATE.
            final String resultMessage = StringUtil.format( RESULT_TEMPLATE, args );
            log( resultMessage );
         }
         catch(final FileNotFoundException e)
         {
            // One unreadable file aborts the whole task with its path as the message, and files
            // imported before it are not undone here.
            throw new BuildException( file.getAbsolutePath(), e );
         }
         catch( final LanguageException e )
         {
            e.printStackTrace();
            throw new BuildException( file.getAbsolutePath(), e );
         }
      }
      // Clearing dir means a second execute on the same instance fails the dir check unless setDir
      // is called again.
      m_dir = null;
   }

   private void setupProviderProvider() throws ClassNotFoundException, SQLException
   {
      // Without a dbprofile attribute the profile keeps whatever current profile it started with.
      if( m_databaseProfileName != null )
      {
         m_databaseProfile.setCurentProfile( m_databaseProfileName );
      }

      DBQuirks.m_verbose = false;
      final String currentProfile = m_databaseProfile.getCurrentProfile();
      System.out.println( "dbprofile = " + currentProfile );

      // Loading the driver class lets DriverManager find it. A missing class throws
      // ClassNotFoundException to execute.
      Class.forName( m_databaseProfile.getDriverClass() );
      final Connection jdbcConnection = DriverManager.getConnection( //
         m_databaseProfile.getConnectionUrl(), //
         m_databaseProfile.getUser(), //
         m_databaseProfile.getPassword() //
         );

      // Registered as the default connection, where the import's DAOs take theirs from.
      ConnectionManager.getInstance().addConnectionProvider( null, new ConnectionProviderLocal( currentProfile, jdbcConnection ) );
      // Only this second connection is closed. The jdbcConnection handed to the provider is left
      // open for the import.
      final Connection connection = ConnectionFactory.getConnection();
      DAOUtil.newDatabase( connection );
      connection.close();
   }

   private File m_dir;
   private String m_pluginID;
   private DatabaseProfile m_databaseProfile;
   private String m_databaseProfileName;
   private String m_uninstallPluginID;
   private static final String RESULT_TEMPLATE = "Imported {0, number} strings.";

}
